package com.m3839.sdk.archives;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * <p>存档列表请求回调</p>
 */
public interface ArchiveListRequestListener extends OnRequestListener {
}
