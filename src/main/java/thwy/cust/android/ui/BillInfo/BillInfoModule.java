/*
 * Dagger module that supplies the bill activity as BillInfoContract.View, so the presenter
 * receives the instance that built the component.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.Module;
import dagger.Provides;

/**
 * Mark: 账单详情界面module模块
 */
@Module
public class BillInfoModule implements BillInfoContract.ModuleMarker{

    //活动界面View
    private BillInfoContract.View mView;

    /**
     * 构造函数传入View
     */
    public BillInfoModule(BillInfoContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public BillInfoContract.View provideView() {
        return mView;
    }
}
