/*
 * Hosts the post editor. onCreate builds the presenter, reads the circle details and an optional
 * post id from the intent, shows the market fields only for type 4, and loads the existing post
 * when an id is given. The presenter owns the image list and the publish logic. The activity
 * carries out what it is asked: camera or gallery picking, the category lookup, the upload and the
 * final market submission. Each request goes through addRequest with a ProgressObserver, whose
 * result returns to the presenter or appears as a message. The typeId and type fields set by
 * setType decide which publish call the submit button makes.
 */
package thwy.cust.android.ui.Posting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import adapter.ImageSelectAdapter;
import app.circle.adapter.CircleTypeAdapter;
import binding.ActivityPostingBinding;
import io.reactivex.functions.Consumer;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ProgressObserver;
import thwy.cust.android.utils.StringUtils;

/**
 * New post in a circle (extras "CircleID", "CircleName", "Type"), or the edit of one of the user's
 * posts (extra "InfoID"). Type 4, the market, also asks for category, contact, address and price.
 */
public class PostingActivity extends BaseActivity implements PostingContract.PostingView,
        CircleTypeAdapter.CircleTypeClickListener, ImageSelectAdapter.OnImageActionListener {
    private ActivityPostingBinding binding;
    private PostingPresenter presenter;
    /**
     * Null when creating a post; submitMarket passes this field unchanged, so an edit sends the id
     * of the post being changed.
     */
    private String infoId;
    private String typeId;
    /**
     * Replaced by setType whenever the intent, a category picked in the dialog or a loaded post
     * sets it; it is 0 when the Type extra is missing.
     */
    private int type;
    /**
     * Set just before the camera starts; onActivityResult reads it back to find the captured
     * photo.
     */
    private File cameraFile;
    private ImageSelectAdapter imageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_posting);
        // A new component and presenter are built for each onCreate, so the presenter belongs to
        // this activity instance.
        presenter = DaggerPostingComponent.builder().setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setPostingModule(new PostingModule(this))
                .build().presenter();
        infoId = getIntent().getStringExtra("InfoID");
        // Missing extras give a null id and name and type 0, which hides the market fields.
        setType(getIntent().getStringExtra("CircleID"), getIntent().getStringExtra("CircleName"),
                getIntent().getIntExtra("Type", 0));
        presenter.start();
        // Only an edit carries an InfoID; the loaded post then overwrites the circle and the
        // fields set above.
        if (!StringUtils.isEmpty(infoId)) {
            presenter.loadDetails(infoId);
        }
    }

    private void setType(String id, String name, int type) {
        this.typeId = id;
        this.type = type;
        binding.tvCircleType.setText(name);
        // Type 4 is the market circle; every other type hides the category, contact, address and
        // price inputs.
        binding.marketLayout.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCircleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadTypes();
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.etContent.getText().toString();
                // type is read at click time, so a category picked later from the dialog changes
                // which publish path runs.
                if (type == 4) {
                    presenter.publishFull(typeId, content, binding.etCategory.getText().toString(),
                            binding.etAddress.getText().toString(), binding.etContactName.getText().toString(),
                            binding.etContactPhone.getText().toString(), binding.etPrice.getText().toString());
                } else {
                    presenter.publishSimple(typeId, content);
                }
            }
        });
    }

    @Override
    public void initRecyclerView() {
        imageAdapter = new ImageSelectAdapter(this);
        // Four thumbnails per row. Nested scrolling is off so the grid scrolls together with the
        // rest of the page.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.setOnImageActionListener(this);
    }

    @Override
    public void onImageClick(String path) {
    }

    @Override
    public void onImageDelClick(String path) {
        presenter.removeImage(path);
    }

    @Override
    public void onAddImageClick() {
        presenter.showImageSelector();
    }

    @Override
    public void setCommunityName(String name) {
        binding.tvCommunityName.setText(name);
    }

    @Override
    public void showImageSelectMethodView() {
        // Index 0 is the camera and any other item is the gallery. These request codes are the
        // ones onActivityResult matches.
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    presenter.openCamera(61441);
                } else {
                    presenter.openImageSelector(61442);
                }
            }
        }).show();
    }

    @Override
    public void setImageList(List<String> imagePaths) {
        imageAdapter.setImages(imagePaths);
    }

    @Override
    public void toCameraView(final int requestCode) {
        // The camera opens only after the permission callback reports the permission as granted;
        // otherwise only a message is shown.
        requestPermission(Manifest.permission.CAMERA, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    // A timestamped name in the external cache gives each shot its own file. The
                    // camera writes the photo there through EXTRA_OUTPUT instead of returning it
                    // in the result intent.
                    cameraFile = new File(getExternalCacheDir(), "image" + System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, requestCode);
                } else {
                    showMsg("没有相机权限");
                }
            }
        });
    }

    @Override
    public void toSelectView(int requestCode) {
        // Multi-select of up to nine images, without the camera tile; onActivityResult reads the
        // picked paths from the select_result extra.
        me.nereo.multi_image_selector.MultiImageSelector.create()
                .showCamera(false)
                .count(9)
                .multi()
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes, so a cancelled pick
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The file must exist, so a capture that wrote nothing adds no path.
        if (requestCode == 61441 && cameraFile != null && cameraFile.exists()) {
            presenter.addImage(cameraFile.getPath());
        } else if (requestCode == 61442 && data != null) {
            List<String> selectList = data.getStringArrayListExtra("select_result");
            // An empty or missing selection shows a message instead of passing nothing on to the
            // presenter.
            if (StringUtils.isEmpty(selectList)) {
                showMsg("图片读取失败,请重试(路径不存在)");
            } else {
                presenter.addImages(selectList);
            }
        }
    }

    @Override
    public void getTypes(String corpId) {
        addRequest(new UserService().getCircleTypes(corpId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // On success the payload is a JSON array. It is parsed into NeighbourBean
                    // items and handed to the presenter for the type dialog.
                    presenter.onCircleTypesLoaded(Arrays.asList(new Gson().fromJson(data.toString(), NeighbourBean[].class)));
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void setCircleType(List<NeighbourBean> list) {
        // A new dialog and list are built on every call. The adapter receives this activity as its
        // click listener and the dialog itself.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择类型").setView(recyclerView).create();
        CircleTypeAdapter adapter = new CircleTypeAdapter(this, this, dialog);
        recyclerView.setAdapter(adapter);
        adapter.setItems(list);
        dialog.show();
    }

    @Override
    public void onCircleTypeClickLister(NeighbourBean neighbourBean) {
        // A picked item replaces typeId, the label and type, which also shows or hides the market
        // fields.
        setType(neighbourBean.getID(), neighbourBean.getMarketName(), neighbourBean.getType());
    }

    @Override
    public void getDetailsInfo(String infoId, String userId) {
        addRequest(new UserService().getPostDetail(infoId, userId), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                // Fills the form from the stored post. setType runs first, so the market fields
                // are visible before their values arrive.
                NeighbourBean post = new Gson().fromJson(data.toString(), NeighbourBean.class);
                setType(post.getCircleID(), post.getCircleName(), post.getType());
                binding.etContent.setText(post.getContent());
                binding.etCategory.setText(post.getCategory());
                binding.etContactName.setText(post.getContactName());
                binding.etContactPhone.setText(post.getContactPhone());
                binding.etAddress.setText(post.getAddress());
                binding.etPrice.setText(post.getPrice());
                // Images arrive as one comma-separated string and are split into paths for the
                // presenter's list; "a.jpg,b.jpg" becomes two entries.
                if (!StringUtils.isEmpty(post.getImages())) {
                    presenter.addImages(Arrays.asList(post.getImages().split(",")));
                }
            }
        });
    }

    @Override
    public void uploadImage(String uploadToken, List<String> paths) {
        // Both outcomes go back to the presenter as plain text: success to onImagesUploaded,
        // failure to onUploadError.
        addRequest(new UserService().uploadImage(uploadToken, paths), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onImagesUploaded(data.toString());
                } else {
                    presenter.onUploadError(data.toString());
                }
            }
        });
    }

    @Override
    public void submitMarket(String communityId, String title, String content, String imgUrls, String userId,
                             String contactName, String address, String contactPhone, String category, String price) {
        // infoId comes from the field rather than from the parameters, so the same request serves
        // both a new post and an edit.
        addRequest(new UserService().submitMarket(infoId, communityId, title, content, imgUrls, userId, contactName,
                address, contactPhone, category, price), new ProgressObserver(this) {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                // The server message is shown either way. Only success sets RESULT_OK and closes
                // the screen.
                showMsg(data.toString());
                if (isSuccess) {
                    setResult(RESULT_OK);
                    exit();
                }
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }
}
