/*
 * Presents the detail page of a repair incident. init reads the stored community and user plus the
 * incident id from the launching intent, prepares the view and asks it to load the incident.
 * showIncidentDetail then parses the JSON reply and sets the view's labels, visibility toggles,
 * rating control and progress steps from it. submitAppraise either closes the incident or checks a
 * star rating and text before asking the view to submit them, and onIncidentClosed ends the page.
 * The community and incident id stored by init are reused by the later calls.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.RepairDetailBean;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class RepairDetailPresenterImpl implements RepairDetailContract.Presenter {
    private RepairDetailContract.View view;
    /**
     * First element of the last parsed reply; stays null until showIncidentDetail receives a
     * non-empty list.
     */
    private RepairDetailBean repairDetail;
    /**
     * community and incidentId are set in init and read again by submitAppraise, so submitAppraise
     * needs init to have loaded a community first.
     */
    private CommunityBean community;
    private String incidentId;
    private UserModel userModel;
    private String hint = "";

    @Inject
    public RepairDetailPresenterImpl(RepairDetailContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init(Intent intent) {
        community = userModel.loadCommunity();
        UserBean user = userModel.loadUserBean();
        incidentId = intent.getStringExtra("");

        // Returns before any view setup when the id is missing or no community or user is stored,
        // so the page then gets no title bar, listeners or request.
        if (StringUtils.isEmpty(incidentId) || community == null || user == null) return;

        // The title bar, listeners, list and rating bar are set up before the detail is requested,
        // so the widgets exist before the request is made.
        view.initTitleBar();
        view.initListener();
        view.initRecycleview();
        view.initRatingbar();
        assert user != null;
        // The view receives the community id, user id and incident id, in that order, and issues
        // the request itself.
        view.incidentDetail(community.getId(), user.getId(),incidentId);
    }

    @Override
    public void showIncidentDetail(String body) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<RepairDetailBean>>() {
        }.getType();
        // Gson returns null for a null body, so the next line substitutes an empty list; an empty
        // list means this method changes nothing on the view.
        final List<RepairDetailBean> repairDetailBeenList = gson.fromJson(body, listType);
        List<RepairDetailBean> details = repairDetailBeenList == null ? new ArrayList<>() : repairDetailBeenList;
        if (details.size() > 0) {
            // Only the first incident in the array is shown; any further elements are ignored.
            repairDetail = details.get(0);
            if (repairDetail != null) {
                Log.e("", "" + repairDetail.getState());
                // A missing state matches none of the four cases and leaves the score panel,
                // setting text and appraisal box as they were; the third case shows the score
                // panel and appraisal box but leaves the setting text to the rating block below.
                switch (StringUtils.isEmpty(repairDetail.getState()) ? "" : repairDetail.getState()) {

                    case "进行中":
                        view.llScoreVisible(View.GONE);
                        view.tvSettingVisible(View.GONE);
                        view.edAppraiseVisible(View.GONE);
                        break;
                    case "已受理":
                        view.llScoreVisible(View.GONE);
                        view.tvSettingVisible(View.VISIBLE);
                        view.edAppraiseVisible(View.GONE);
                        view.tvSettingText("");
                        break;
                    case "完成":
                        view.llScoreVisible(View.VISIBLE);
                        view.edAppraiseVisible(View.VISIBLE);

                        break;
                    case "取消":
                        view.llScoreVisible(View.GONE);
                        view.tvSettingVisible(View.GONE);
                        view.edAppraiseVisible(View.GONE);
                        break;
                }
                view.setTvUserNameText(repairDetail.getDealMan());

                if (StringUtils.isEmpty(repairDetail.getProcessIncidentImgs())) {
                    // Without process images the avatar falls back to the default mipmap.
                    view.setCivheadErro(R.mipmap.im_default);
                } else {
                    view.setCivhead(repairDetail.getProcessIncidentImgs());
                }

                //评分
                if ("".equals(repairDetail.getState())) {
                    view.initAssessImage(R.mipmap.achieve);
                    // With no stored service quality the rating stays open: the setting text is
                    // shown, the rating bar is not put in indicator mode and the appraisal box is
                    // editable. With a stored quality the bar becomes an indicator and the box is
                    // locked.
                    if (StringUtils.isEmpty(repairDetail.getServiceQuality())) {
                        view.tvSettingVisible(View.VISIBLE);
                        view.rbisIndicator(false);
                        view.edAppraiseEnable(true);

                    } else {
                        view.tvSettingVisible(View.GONE);
                        view.rbisIndicator(true);
                        view.edAppraiseEnable(false);

                        // Maps the five quality labels, in the order listed, to 5, 4, 3, 2 and 1
                        // stars; an unlisted label leaves the bar's star count untouched.
                        switch (repairDetail.getServiceQuality()) {
                            case "非常满意":
                                view.rbStart(5);
                                break;
                            case "满意":
                                view.rbStart(4);
                                break;
                            case "一般":
                                view.rbStart(3);
                                break;
                            case "不满意":
                                view.rbStart(2);
                                break;
                            case "很不满意":
                                view.rbStart(1);
                                break;
                        }
                    }
                }
                // Null reply content is passed on as an empty text rather than as null.
                view.setEdAppraiseText(StringUtils.isEmpty(repairDetail.getReplyContent()) ? "" : repairDetail.getReplyContent());
                //任务编码
                view.setTvTaskCodeText(repairDetail.getIncidentNum());
                //状态
                view.setTvState(repairDetail.getState());
                //状态时间
                view.setTvStateTime(repairDetail.getIncidentDate());
                //事件内容
                view.setTvContentText(repairDetail.getIncidentContent());
                //图片集合
                if (!StringUtils.isEmpty(repairDetail.getIncidentImgs())) {
                    view.setImageList(repairDetail.getIncidentImgs().split(""));
                }

                view.seTvSideText(StringUtils.isEmpty(repairDetail.getRoomName()) ? "" : repairDetail.getRoomName());
                // Builds the progress list in the order completion, arrival, receiving, dispatch,
                // report. Each stage whose date is present adds one entry (person, date, phone)
                // and highlights its step. For example, a reply with only IncidentDate and
                // DispDate gives two entries, dispatch first, and lights the assign and accept
                // steps.
                List<ScheduleBean> scheduleBeen = new ArrayList<>();
                if (!StringUtils.isEmpty(repairDetail.getMainEndDate())) {
                    ScheduleBean scheduleBean = new ScheduleBean();
                    scheduleBean.setName("" + repairDetail.getFinishUser() + "");
                    scheduleBean.setDate(repairDetail.getMainEndDate());
                    scheduleBean.setPhone(repairDetail.getFinishUserMobileTel());
                    scheduleBeen.add(scheduleBean);
                    //完成通知
                    view.initCompleteImage(R.mipmap.achieve);
                    view.initCompleteColor(R.color.red_f42e32);
                }

                // Arrival and receiving both light the handle step and both use DealMan, so a
                // reply with both dates adds two entries for the same handler.
                if (!StringUtils.isEmpty(repairDetail.getArriveData())) {
                    ScheduleBean scheduleBean = new ScheduleBean();
                    scheduleBean.setName("" + repairDetail.getDealMan() + "");
                    scheduleBean.setDate(repairDetail.getArriveData());
                    scheduleBean.setPhone(repairDetail.getDealManMobileTel());
                    scheduleBeen.add(scheduleBean);
                    //处理通知
                    view.initHandleImage(R.mipmap.achieve);
                    view.initHandleColor(R.color.red_f42e32);
                }
                if (!StringUtils.isEmpty(repairDetail.getReceivingDate())) {
                    ScheduleBean scheduleBean = new ScheduleBean();
                    scheduleBean.setName("" + repairDetail.getDealMan() + "");
                    scheduleBean.setDate(repairDetail.getReceivingDate());
                    scheduleBean.setPhone(repairDetail.getDealManMobileTel());
                    scheduleBeen.add(scheduleBean);
                    //处理通知
                    view.initHandleImage(R.mipmap.achieve);
                    view.initHandleColor(R.color.red_f42e32);

                }

                if (!StringUtils.isEmpty(repairDetail.getDispDate())) {
                    ScheduleBean scheduleBean = new ScheduleBean();
                    scheduleBean.setName("" + repairDetail.getDispMan() + "");
                    scheduleBean.setDate(repairDetail.getDispDate());
                    scheduleBean.setPhone(repairDetail.getDispManMobileTel());
                    scheduleBeen.add(scheduleBean);
                    //分配通知
                    view.initAssignImage(R.mipmap.achieve);
                    view.initAssignColor(R.color.red_f42e32);

                }

                // The report stage depends on IncidentDate, the same value shown as the state time
                // above.
                if (!StringUtils.isEmpty(repairDetail.getIncidentDate())) {
                    String modeText = "";

                    // Only the second case builds a label, from the app name followed by APP; an
                    // unmatched or missing mode keeps the initial label.
                    switch (StringUtils.isEmpty(repairDetail.getIncidentMode()) ? "" : repairDetail.getIncidentMode()) {
                        case "员工线上报事":
                            modeText = "";
                            break;
                        case "客户线上报事":
                            modeText = view.getAppName() + "APP";
                            break;
                        case "员工线下报事":
                            modeText = "";
                            break;
                        case "客户前台来访":
                            modeText = "";
                            break;
                        case "客户前台来电":
                            modeText = "";
                            break;
                        case "呼叫中心报事":

                            modeText = "";
                            break;
                    }
                    ScheduleBean scheduleBean = new ScheduleBean();
                    // The report entry's name is the customer name, followed by the mode label
                    // when there is one.
                    scheduleBean.setName(repairDetail.getCustName() + "" + (StringUtils.isEmpty(modeText) ? "" : modeText) + "");
                    scheduleBean.setDate(repairDetail.getIncidentDate());
                    scheduleBean.setPhone(repairDetail.getPhone());
                    scheduleBeen.add(scheduleBean);
                    //报事通知
                    view.initAcceptImage(R.mipmap.achieve);
                    view.initAcceptColor(R.color.red_f42e32);

                }

                Log.e("", "" + scheduleBeen.size());

                // The list is handed to the view even when no stage had a date.
                view.setList(scheduleBeen);

            }
        }
    }

    @Override
    public void submitAppraise(float rbStart, String str, String edAppraiseText) {

        // Both branches read community, which only init sets.
        if (str.equals("")) {
            view.closeIncident(community.getId(), incidentId);
        } else {
            Log.e("", "" + rbStart);
            // The float rating is cast to int for the switch, so 4.5 falls into case 4 and 0.5
            // matches no case.
            switch ((int) rbStart) {
                case 1:
                    str = "";
                    break;
                case 2:
                    str = "";
                    break;
                case 3:

                    str = "";
                    break;
                case 4:

                    str = "";
                    break;
                case 5:

                    str = "";
                    break;
            }
            // Zero stars and then empty appraisal text each stop the submit with a message. A
            // rating of 0.5 is not equal to 0 and passes this check. Only a nonzero rating with
            // text reaches view.submit, together with the stored community and incident id.
            if (rbStart == 0) {
                view.showMsg("");
            } else if (StringUtils.isEmpty(edAppraiseText)) {
                view.showMsg("");
            } else {
                view.submit(community.getId(), incidentId, str, edAppraiseText);
            }

        }

    }

    @Override
    public void onIncidentClosed(String body) {
        // After the close reply the message is shown, the rating bar is locked and the page exits.
        view.showMsg(body);
        view.rbisIndicator(true);
        view.exit();
    }

    @Override
    public void onPhoneNumbers(String[] phones) {
        // This callback and the hint and call callbacks below pass their argument straight to the
        // matching view dialog or action.
        view.showPhoneDialog(phones);
    }

    @Override
    public void onHint(String body) {
        view.hintDialog(body);
    }

    @Override
    public void onCallPhone(String phone) {
        view.callPhone(phone);
    }
}
