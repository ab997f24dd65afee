package com.m3839.sdk.archives;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * <p>存档详情请求回调</p>
 */
public interface ArchiveDetailRequestListener extends OnRequestListener {
}
