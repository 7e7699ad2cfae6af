package image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads an image into a view: a URL or a resource, with a placeholder, an error image and a size,
 * handed on to Picasso.
 */
public class ImageLoader {
    private final Context context;
    private RequestCreator request;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        request = Picasso.with(context).load(url);
        return this;
    }

    public ImageLoader load(int resourceId) {
        request = Picasso.with(context).load(resourceId);
        return this;
    }

    public ImageLoader placeholder(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    public ImageLoader error(int resourceId) {
        request.error(resourceId);
        return this;
    }

    public ImageLoader override(int width, int height) {
        request.resize(width, height);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
