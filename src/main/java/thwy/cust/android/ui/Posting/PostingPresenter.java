/*
 * Runs the post-publishing screen: it keeps the list of chosen images, checks the form, has the
 * view upload any local images, then submits the post. Images come in through addImage/addImages
 * and leave through removeImage. allImagePaths holds every chosen image, and imagePaths is the
 * list shown by the view. publishSimple or publishFull must run first, because they store the
 * user, community, text and contact fields. onImagesUploaded reads those fields later to build the
 * final submit call. Web URLs (http:/https:) are kept apart from local paths, so only local files
 * are uploaded, and the two sets are joined again at submit time.
 */
package thwy.cust.android.ui.Posting;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class PostingPresenter implements PostingContract.PostingPresenterContract{
	private PostingContract.PostingView view;
	private UserModel userModel;
	private UserBean user;
	private CommunityBean community;
	/**
	 * Stays null until the first addImage, so removeImage does nothing before any image has been
	 * added.
	 */
	private List<String> imagePaths;
	private List<String> allImagePaths = new ArrayList<>();//本地图片和网络图片
	private List<String> uploadedUrls = new ArrayList<>();//真正传入的网络图片

	private String category;
	private String contactName;
	private String contactPhone;
	private String address;
	private String title,content;
	private String price;


	@Inject
	public PostingPresenter(PostingContract.PostingView view,UserModel userModel) {
		this.view = view;
		this.userModel=userModel;
	}

	@Override
	public void start() {
		view.initListener();
		view.initRecyclerView();

		// The community is loaded here only to show its name; loadTypes and each publish call
		// reload it rather than relying on this value.
		community=userModel.loadCommunity();
		if (community == null) {
			view.showMsg("还没有选择小区，获取名称失败");
		}else {
			view.setCommunityName(community.getCommName());
		}
	}

	@Override
	public void showImageSelector() {
		view.showImageSelectMethodView();
	}

	@Override
	public void removeImage(String imagePath) {
		if (imagePaths != null) {
			// The path is removed from both lists so the shown images and the set used at publish
			// time stay in step.
			allImagePaths.remove(imagePath);
			imagePaths.remove(imagePath);
			view.setImageList(imagePaths);
		}
	}

	@Override
	public void openCamera(int requestCode) {
		view.toCameraView(requestCode);
	}

	@Override
	public void openImageSelector(int requestCode) {
		view.toSelectView(requestCode);
	}

	@Override
	public void addImage(String imagePath) {
		// The displayed list is created lazily, while allImagePaths is created with the field, so
		// both receive every added path from here on.
		if (imagePaths == null) {
			imagePaths = new ArrayList<>();
		}
		allImagePaths.add(imagePath);
		imagePaths.add(imagePath);
		view.setImageList(imagePaths);
	}

	@Override
	public void addImages(List<String> imageList) {
		for (String imagePath: imageList){
			addImage(imagePath);
		}
	}

	@Override
	public void loadTypes() {
		community=userModel.loadCommunity();
		if (community == null) {
			view.showMsg("");
        }else {
			// Post types are requested per corp id of the selected community, so they cannot be
			// loaded until a community has been chosen.
			view.getTypes(community.getCorpID());
		}


	}

	@Override
	public void loadDetails(String infoId) {
		user=userModel.loadUserBean();
		if (user == null) {
			view.showMsg("");
		}else {
			// The details request needs the logged-in user's id, so nothing is requested when no
			// user is stored.
			view.getDetailsInfo(infoId,user.getId());
		}

	}

	@Override
	public void onCircleTypesLoaded(List<NeighbourBean> list) {
		if (list == null) {
			// A null result is replaced by an empty list, so the view always receives a list.
			list = new ArrayList<>();
		}
		view.setCircleType(list);
	}

	@Override
	public void publishSimple(String typeId, String postContent) {
		user=userModel.loadUserBean();

		community=userModel.loadCommunity();
		if (user == null) {
			view.showMsg("登录过期,请从新登录");
		}else if (community == null) {
			view.showMsg("");
			//还没有选择小区信息
		}else if (StringUtils.isEmpty(typeId)) {
			view.showMsg("");
		}else if (StringUtils.isEmpty(postContent)) {
			view.showMsg("");
		}else {
			// The type id is stored as the post title, and onImagesUploaded later sends it as that
			// argument.
			title=typeId;
			content=postContent;
			List<String> pathList = new ArrayList<>();
			// A new list on each publish keeps web URLs from an earlier attempt from being sent
			// twice.
			uploadedUrls = new ArrayList<>();
			// At least one image is required; with none, only a message is shown and nothing is
			// published.
			if (allImagePaths!=null&&allImagePaths.size()>0) {
				for (int i = 0; i < allImagePaths.size(); i++) {
					if (allImagePaths.get(i).startsWith("http:")||allImagePaths.get(i).startsWith("https:")){
						//网络图片
						uploadedUrls.add(allImagePaths.get(i));
					}else {
						pathList.add(allImagePaths.get(i));
					}
				}
				view.uploadImage(community.getCommID(), pathList);
			}else {
				view.showMsg("");
			}

		}

	}

	@Override
	public void publishFull(String typeId, String postContent, String category, String address, String contactName, String phone, String price) {
		user=userModel.loadUserBean();
		community=userModel.loadCommunity();
		if (user == null) {
			view.showMsg("登录过期,请从新登录");
		}else if (community == null) {
			view.showMsg("");
			//还没有选择小区信息
		}else if (StringUtils.isEmpty(typeId)) {
			view.showMsg("");
		}else if (StringUtils.isEmpty(postContent)) {
			view.showMsg("");
		}else if (StringUtils.isEmpty(price)) {
			view.showMsg("");
		}else if (StringUtils.isEmpty(address)) {
			view.showMsg("");
		}else {
			// A blank contact name is stored as "" so a null is never passed on to submitMarket.
			if (StringUtils.isEmpty(contactName)) {
				this.contactName="";
			}else {
				this.contactName=contactName;
			}
			if (StringUtils.isEmpty(phone)) {
				// With no phone entered, the logged-in user's own mobile number is used as the
				// contact phone.
				this.contactPhone=user.getMobile();
			}else {
				this.contactPhone=phone;
			}
			this.price=price;
			this.category=category;
			this.address=address;
			this.title=typeId;
			this.content=postContent;
			List<String> pathList = new ArrayList<>();
			uploadedUrls = new ArrayList<>();
			if (allImagePaths!=null&&allImagePaths.size()>0) {
				for (int i = 0; i < allImagePaths.size(); i++) {
					if (allImagePaths.get(i).startsWith("http:")||allImagePaths.get(i).startsWith("https:")){
						//网络图片
						uploadedUrls.add(allImagePaths.get(i));
					}else {
						pathList.add(allImagePaths.get(i));
					}
				}
				// When every image is already a web URL there is nothing to upload, so the method
				// jumps straight to onImagesUploaded with an empty result, and the post carries
				// only the web URLs.
				if (pathList!=null&&pathList.size()>0) {
					view.uploadImage(community.getCommID(), pathList);
				}else {
					this.onImagesUploaded("");
				}

			}else {
				view.showMsg("");
			}



		}

	}

	@Override
	public void onUploadError(String error) {
		view.showMsg("");
		// The screen is closed after an upload error, so the user does not stay on a
		// half-submitted form.
		view.exit();

	}

	//发布界面上传图片时调用
    @Override
   	public void onImagesUploaded(String results) {
		// Joins the kept web URLs with the upload result, web URLs first. For example,
		// uploadedUrls [a, b] with results "c" gives "a,b,c", with results "" gives "a,b", and
		// with no web URLs gives "c". The community, user, title and contact fields read here are
		// those stored by the last publish call.
		String imgUrls;
		Log.e("查看返回的图片",results);
		String webUrls = joinWithComma(uploadedUrls);
		// uploadedUrls is never null here, so webUrls is "" rather than null when no web images
		// were chosen.
		if (!StringUtils.isEmpty(webUrls)) {
			//网络图片不为空
			imgUrls=StringUtils.isEmpty(results)?webUrls:webUrls+","+results;
		}else {
			imgUrls=results;
		}
		Log.e("要上传的图片",imgUrls);
		view.submitMarket(community.getId(), title, content,imgUrls, user.getId(), contactName, address, contactPhone,category,price);


    }

	/**集合按照逗号分割显示*/
	public String joinWithComma(List<String> list){
		// Returns null for null, "" for an empty list, and "a,b" for [a, b]; the flag skips the
		// separator before the first item.
		if (list==null){
			return null;
		}
		StringBuilder builder=new StringBuilder();
		boolean flag=false;
		for (String s : list) {
			if (flag){
				builder.append(",");
			}else {
				flag=true;
			}
			builder.append(s);
		}
		return builder.toString();
	}
}
