/*
 * Shows the real-name verification web page and passes its outcomes to the listener. Results go to
 * onResult. The back key and the page's own close event both go to onClose.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.helper.URLHelper;
import com.m3839.sdk.common.util.SharedDataUtil;

/**
 * <p>实名认证对话框类，继承自 AbstractWebDialog，用于处理实名认证流程</p>
 */
public final class RealNameDialog extends AbstractWebDialog {
    /**
     * 实名认证监听器
     */
    public RealNameListener listener;


    @Override
    public final String getUrl() {
        // The address is built at call time from the real-name H5 base and query values read from
        // CommonMananger and SharedDataUtil, so it carries whatever game id and login state are
        // stored when the dialog asks.
        return URLHelper.getHelper().realNameH5()
                + "?orientaion=" + CommonMananger.getInstance().getOrientation()
                + "&gameId=" + CommonMananger.getInstance().getGameId()
                + "&uid=" + SharedDataUtil.getUserId()
                + "&type=" + SharedDataUtil.getType()
                + "&token=" + SharedDataUtil.getToken()
                + "&version=1.1.4.0";
    }

    @Override
    public final void onKeyCodeBackListener() {
        // The base class handles the key first, then the listener hears onClose. The listener must
        // implement AntiManager.RealNameCallback, because every forward casts to it.
        super.onKeyCodeBackListener();
        if (listener != null) {
            ((AntiManager.RealNameCallback) listener).onClose();
        }
    }

    @Override
    public final void onRealNameCallback(int method, String data) {
        // method and data reach onResult unchanged.
        super.onRealNameCallback(method, data);
        if (listener != null) {
            ((AntiManager.RealNameCallback) listener).onResult(method, data);
        }
    }

    @Override
    public final void onRealNameClose(int method, String content) {
        // A close from the page is reported the same way as the back key.
        super.onRealNameClose(method, content);
        if (listener != null) {
            ((AntiManager.RealNameCallback) listener).onClose();
        }
    }

    /**
     *  实名认证监听接口,用于监听实名认证的结果。
     */
    public interface RealNameListener {

    }
}
