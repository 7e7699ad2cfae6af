/*
 * Starts the design list request in init. When the JSON array reply arrives, it is parsed into a
 * fixed-size list of HighBean items and handed to the view.
 */
package design;

import com.google.gson.Gson;

import java.util.Arrays;

import thwy.cust.android.bean.High.HighBean;

public class DesignPresenter implements DesignContract.Presenter {
    private final DesignContract.View view;

    public DesignPresenter(DesignContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getDesignList();
    }

    @Override
    public void onDesignListLoaded(String jsonArray) {
        view.setItems(Arrays.asList(new Gson().fromJson(jsonArray, HighBean[].class)));
    }
}
