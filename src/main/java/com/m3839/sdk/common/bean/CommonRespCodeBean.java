package com.m3839.sdk.common.bean;

import com.m3839.sdk.archives.R;
import com.m3839.sdk.common.CommonMananger;

/**
 * <p>SDK 自身的返回码</p>
 */
public final class CommonRespCodeBean {

    /**
     * 用户关闭了防沉迷实名窗口
     */
    public static final int CODE_CLOSE_ANTI_DIALOG = 2003;

    public static BaseBean errorCloseAntiDialog() {
        return new BaseBean(CODE_CLOSE_ANTI_DIALOG,
                CommonMananger.getInstance().getContext().getString(R.string.hykb_common_anti_dialog_close));
    }
}
