/*
 * Hosts the repair-report form. The user types a description, picks a house from a dialog and a
 * time from a date picker, enters contact details, and adds images from the camera or the gallery.
 * A Dagger component supplies the presenter, which drives this class through RepairContract.View
 * methods, while widget events are passed back to the presenter. Network calls for the house list,
 * image upload and report submit go through addRequest with a BaseObserver that shows progress
 * while running and shows the server message or failure text. Camera and gallery results return in
 * onActivityResult, keyed by the request codes 61441 and 61442 that the popup passes on.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.chainstrong.httpmodel.base.BaseObserver;

import adapter.ImageSelectAdapter;
import binding.ActivityRepairBinding;
import binding.DialogHouseBinding;
import files.FileUtils;
import houses.HousesAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.utils.StringUtils;
import thwy.cust.android.view.DatePickDialogView;

public class RepairActivity extends BaseActivity implements ImageSelectAdapter.OnImageActionListener, RepairContract.View {
    private final int requestMode = 1;
    @Inject
    protected UserService service;
    /**
     * Data-binding object for the layout. It is assigned in onCreate and read by the view methods
     * below.
     */
    private ActivityRepairBinding binding;
    private RepairContract.Presenter presenter;

    //调取拍照的框
    private PopupWindow popupWindow;
    /**
     * Inflated once in showImageSelectMethodView and reused together with popupWindow.
     */
    private View popupContentView;

    //弹出层列表
    private AlertDialog.Builder dialogBuilder;
    /**
     * Built on the first showDialog call. Later calls reuse it along with houseAdapter.
     */
    private AlertDialog houseDialog;
    private HousesAdapter houseAdapter;

    //图片适配器
    private ImageSelectAdapter imageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding is assigned before presenter.init(), so any View callback made during init finds
        // it set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair);
        presenter = DaggerRepairComponent.builder()
                .appComponent(this.getAppComponent())
                .activityModule(new ActivityModule(this))
                .viewModule(new ViewModule(this))
                .build()
                .getPresenter();
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to 20dp
        // square first. Without them the icon has zero size.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils
                .dpToPx(this, 20));//绘制icon图标大小
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initTvSelectHouseDrawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils
                .dpToPx(this, 20));//绘制icon图标大小
        // Same 20dp sizing, with the icon placed at the right end of the house field.
        binding.tvSelectHouse.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void initTvSelectTimeDrawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils
                .dpToPx(this, 20));//绘制icon图标大小
        binding.tvSelectTime.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full text after every edit, not just the changed part.
                presenter.onContentChanged(s.toString());
            }

        });
        binding.tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the picker.
                closeSoft();
                DatePickDialogView dateTimePicKDialog = new DatePickDialogView(RepairActivity.this);
                // The picker receives tvSelectTime itself and the pattern yyyy-MM-dd HH:mm:ss. The
                // submit handler later reads back whatever text that view holds.
                dateTimePicKDialog.dateTimePicKDialog(binding.tvSelectTime, true, true, "yyyy-MM-dd HH:mm:ss").show();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes raw text in the order content, house, time, contacts, mobile. Validation
                // is left to the presenter.
                presenter.onSubmit(binding.etContent.getText().toString(), binding.tvSelectHouse.getText().toString(), binding.tvSelectTime.getText().toString(),
                        binding.etContacts.getText().toString(), binding.etMobile.getText().toString()
                );
            }
        });
        binding.tvSelectHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoft();
                presenter.onHouseClick();
            }
        });
    }

    @Override
    public void setTvContentCountTextColor(@ColorRes int colorId) {
        binding.tvContentCount.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvContentCountText(String count) {
        binding.tvContentCount.setText(count);
    }

    @Override
    public void initImageRecyclerView() {
        imageAdapter = new ImageSelectAdapter(this);
        // Four images per row. Nested scrolling is off so the grid moves with the outer page
        // instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.rvImage.setLayoutManager(layoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        // This activity receives image click, delete and add events and forwards delete and add to
        // the presenter.
        imageAdapter.setOnImageActionListener(this);
    }

    @Override
    public void showImageSelectMethodView() {
        // The content view and window are created on first use and kept. The click listeners below
        // are set again on each call, replacing the previous ones.
        if (popupContentView == null)
            popupContentView = LayoutInflater.from(this).inflate(R.layout.pop_select_camera, null);
        if (popupWindow == null) {
            // Full-screen, focusable popup with a translucent black backdrop, so touches go to the
            // popup rather than the form behind it.
            popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        popupContentView.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // 61441 returns to the camera branch of onActivityResult. The 61442 used below
                // goes to the gallery branch.
                presenter.onCameraClick(61441);//调用相机
            }
        });

        popupContentView.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                presenter.onSelectClick(61442);
            }
        });

        popupContentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();// 隐藏窗口
            }
        });
        popupWindow.showAtLocation(RepairActivity.this.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void toCameraView(int requestCode) {
        // Below Android 6.0 the permissions were granted at install.
        boolean runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Storage is checked before camera, and only one permission is requested per call. Both
        // requests use code 1, which onRequestPermissionsResult handles.
        if (runtimePermissions && RepairActivity.this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showMsg("");
            RepairActivity.this.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (runtimePermissions && RepairActivity.this.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            RepairActivity.this.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   //启动照相
            // The capture always goes to the same file, image.jpg in the camera dir, so each photo
            // overwrites the last. The 61441 branch of onActivityResult reads that path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getCameraDir(), "image" + ".jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode ) {
        // The limit is 10 minus the adapter's current item count. For example, 3 items leave room
        // for 7 more.
        me.nereo.multi_image_selector.MultiImageSelector.create()
                .showCamera(false)
                .count(10 - binding.rvImage.getAdapter().getItemCount())// 最大图片选择数量
                .multi()// 选择模式
                .start(this, requestCode);// 打开图片选择
    }

    @Override
    public void setImageList(List<String> list) {
        imageAdapter.setImages(list);
    }

    /**
     * Maps the tapped row to its HousesBean through houseAdapter, hands it to the presenter and
     * closes the dialog.
     */
    AdapterView.OnItemClickListener houseItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HousesBean bean = houseAdapter.getHouse(position);
            presenter.onHouseSelected(bean);
            houseDialog.dismiss();
        }
    };

    @Override
    public void getHouses(String communityId,String userId,String mobile) {
        // On success, the payload goes to the presenter in string form. If isSuccess is false, the
        // payload is shown as a message instead.
        addRequest(new UserService().getHouses(communityId,userId,mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess){
                    presenter.onHousesLoaded(data.toString());
                }else
                    showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

        });

    }


    @Override
    public void showDialog(List<HousesBean> houseList) {
        // Builder, adapter and dialog are made on the first call only. Each call then replaces the
        // list and shows the same dialog.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
            DialogHouseBinding houseBinding = DataBindingUtil.inflate(LayoutInflater.from(RepairActivity.this),
                    R.layout.dialog_house, null, false);
            dialogBuilder.setView(houseBinding.getRoot());
            dialogBuilder.setCancelable(true);
            houseAdapter = new HousesAdapter(RepairActivity.this);
            houseBinding.lvHouse.setAdapter(houseAdapter);
            houseBinding.lvHouse.setOnItemClickListener(houseItemClickListener);
            houseDialog = dialogBuilder.create();
        }
        houseAdapter.setHouses(houseList);
        houseDialog.show();
    }

    @Override
    public void tvHouseText(String house) {
        binding.tvSelectHouse.setText(house);
    }

    @Override
    public  void uploadImage(String communityId,List<String> paths ) {
        // On success, the upload result string is passed to presenter.submitReport. Otherwise the
        // message is shown and nothing is submitted.
        addRequest(new UserService().uploadImage(communityId,paths), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    presenter.submitReport(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }
    @Override
    public  void reportSubmit(String communityId, String custId,String content,String roomId,String mobile,
            String imageUrls, String time,String contactName){
        // On success, the server message is shown and the screen closes. On any other outcome the
        // form stays open.
        addRequest(new UserService().submitReport(communityId, custId,content,roomId,mobile,imageUrls,time,contactName), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    showMsg(data.toString());
                    finish();

                }
                else
                    showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
                // The submit button is disabled while the request runs and enabled again in
                // onFinish, to block repeated taps during the request.
                binding.btnSubmit.setEnabled(false);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.btnSubmit.setEnabled(true);
            }
        });
    }
    @Override
    public void tvSelectTimeText(String time) {
        binding.tvSelectTime.setText(time);
    }

    @Override
    public void setEtContactsText(String name) {
        binding.etContacts.setText(name);
    }

    @Override
    public void setTvMobileText(String mobile) {
        binding.etMobile.setText(mobile);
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
        presenter.onAddImageClick();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result. The photo is read from the fixed capture file, turned by the angle
            // BitmapUtils.readPictureDegree reads from that file, and saved under the image dir as
            // a new file.
            case 61441:
                if (resultCode == Activity.RESULT_OK) {
                    // Decode, rotate and save run inside run(...). The path is handed to the
                    // presenter through post(...) only after the save succeeds.
                    run(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap;
                            Bitmap newBitmap;
                            bitmap = BitmapUtils.getBitmap(FileUtils.getCameraDir() + File.separator + "image" + ".jpg");
                            // The new name is the formatted current time plus five random digits
                            // and .jpg, so each saved photo gets its own file rather than the
                            // shared capture name.
                            final String imagePath = FileUtils.getImageDir()
                                    + DateUtils.formatCurrentTime("")
                                    + DateUtils.getRandomNumber(5) + ".jpg";
                            newBitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(FileUtils.getCameraDir() + File.separator + "image"
                                    + ".jpg"), bitmap);
                            // If saving fails, an error is shown and no image is added.
                            if (!ImageUtils.saveBitmap(imagePath, newBitmap)) {
                                showMsg("");
                            } else {
                                // The rotated bitmap is recycled only after it is written, since
                                // the presenter receives the file path and not the bitmap.
                                if (!newBitmap.isRecycled())
                                    newBitmap.recycle();
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.addImage(imagePath);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case 61442:
                // Gallery result. It requires RESULT_OK and non-null data, and the paths come from
                // the select_result extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                    // A null or empty list shows a path error and adds nothing.
                    if (StringUtils.isEmpty(selectList)) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                    } else {
                        // Progress is shown and hidden around addImages, which is called directly
                        // on this thread.
                        setProgressVisible(true);
                        presenter.addImages(selectList);
                        setProgressVisible(false);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press finishes the screen on key-down and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //关闭软键盘
    public void closeSoft() {
        // Hides the keyboard from each of the three text fields, since any of them may hold focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etMobile.getWindowToken
                (), 0);
        imm.hideSoftInputFromWindow(binding.etContacts.getWindowToken
                (), 0);
        imm.hideSoftInputFromWindow(binding.etContent.getWindowToken
                (), 0);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        switch (requestCode) {
            // Code 1 is used for both the storage and the camera request. Only the first result is
            // checked, and an empty result array does nothing.
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // When granted, the camera starts with the same fixed capture file that
                        // toCameraView uses.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(FileUtils.getCameraDir(), "image" + ".jpg")));
                        // 使用拍照的请求码，拍照结果才会在 onActivityResult 中处理
                        startActivityForResult(intent, 61441);

                    } else {
                        showMsg("");
                    }
                }
                break;
            default:
        }
    }

    /**
     * Decodes the file twice: first only its size, then the pixels at a sample size taken from the
     * longer side against the display. For example, a 4000x3000 photo on a 1080-wide display gives
     * 4000/1080 = 3. The decoder rounds a non-power-of-two sample size down to a power of two, so
     * it decodes at half scale, 2000x1500.
     */
    private Bitmap decodeSampledBitmap(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);

        int orignalWidth = options.outWidth;
        int orignalHeight = options.outHeight;
        Display display = getWindowManager().getDefaultDisplay();

        int maxWidth = display.getWidth();
        int maxHeight = display.getHeight();

        int inSampleSize = 1;
        // Landscape compares width with the display width. Portrait and square compare height with
        // the display height. A side that fits the display keeps the sample size at 1.
        if (orignalWidth > orignalHeight) {
            if (orignalWidth > maxWidth) {
                inSampleSize = orignalWidth / maxWidth;
            }
        } else {
            if (orignalHeight > maxHeight) {
                inSampleSize = orignalHeight / maxHeight;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(uri, options);
    }
}
