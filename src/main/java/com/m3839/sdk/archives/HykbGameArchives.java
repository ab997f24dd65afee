/*
 * Static entry points for cloud archives. init stores the game id and context in CommonMananger.
 * Each load, read and save first checks that the asset hykb_archive.ini exists. If it does, the
 * request goes to the ArchivesManager singleton. If it does not, a toast is shown and the call
 * returns without invoking callBack. The overloads without a Context use the context stored by
 * init, so init must run first. The deprecated overloads set game id and context from their own
 * arguments instead.
 */
package com.m3839.sdk.archives;

import android.content.Context;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.ToastUtil;

public class HykbGameArchives {

    /**
     * 初始化 SDK
     * @param hykb_game_id 游戏ID
     */
    public static void init(Context context, String hykb_game_id) {
        // Later overloads read these two values back, so calling them before init makes the config
        // check use whatever context is stored at that moment.
        CommonMananger.getInstance().setGameId(hykb_game_id);
        CommonMananger.getInstance().setContext(context);
    }

    /**
     * 加载全量存档数据
     * @param callBack 回调接口，返回加载结果
     */
    public static void loadAllArchivesData(GameArchivesDataBean gameArchivesDataBean, HykbLoadArchivesListener callBack) {
        // With no config asset the request ends here, and the caller only sees the toast, never a
        // callback.
        if(!AssetsUtils.hasConfig(CommonMananger.getInstance().getContext(),"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        ArchivesManager.getInstance().loadAllArchivesData(gameArchivesDataBean, callBack);
    }


    /**
     * 加载全量存档数据
     * @param callBack 回调接口，返回加载结果
     */
    @Deprecated
    public static void loadAllArchivesData(Context context, GameArchivesDataBean gameArchivesDataBean, HykbLoadArchivesListener callBack) {
        // The game id comes from the bean and replaces any id init stored. Both values are
        // overwritten even if the check below then fails.
        CommonMananger.getInstance().setGameId(gameArchivesDataBean.getGameId());
        CommonMananger.getInstance().setContext(context);

        if(!AssetsUtils.hasConfig(context,"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // Same ArchivesManager path as the non-deprecated overload, once the context is in place.
        ArchivesManager.getInstance().loadAllArchivesData(gameArchivesDataBean, callBack);
    }

    /**
     * 读取存档数据
     * @param callBack 回调接口，返回加载结果
     */
    public static void readArchivesData(GameArchivesDataBean gameArchivesDataBean, HykbReadArchivesListener callBack) {
        if(!AssetsUtils.hasConfig(CommonMananger.getInstance().getContext(),"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        // Reading goes through the manager only after the config check passes.
        ArchivesManager.getInstance().readArchivesData(gameArchivesDataBean, callBack);
    }



    /**
     * 读取存档数据
     * @param callBack 回调接口，返回加载结果
     */
    @Deprecated
    public static void readArchivesData(Context context, GameArchivesDataBean gameArchivesDataBean, HykbReadArchivesListener callBack) {
        // Like the other deprecated overloads, this one updates shared state before validating the
        // config.
        CommonMananger.getInstance().setGameId(gameArchivesDataBean.getGameId());
        CommonMananger.getInstance().setContext(context);
        if(!AssetsUtils.hasConfig(context,"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        ArchivesManager.getInstance().readArchivesData(gameArchivesDataBean,callBack);
    }

    /**
     *保存存档数据
     * @param callBack 回调接口，返回保存结果
     */
    @Deprecated
    public static void saveArchivesData(Context context, GameArchivesDataBean gameArchivesDataBean, HykbSaveArchivesListener callBack) {
        CommonMananger.getInstance().setGameId(gameArchivesDataBean.getGameId());
        CommonMananger.getInstance().setContext(context);
        if(!AssetsUtils.hasConfig(context,"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        // The save proceeds only when the config asset is present.
        ArchivesManager.getInstance().saveArchivesData(gameArchivesDataBean,callBack);
    }


    /**
     *保存存档数据
     * @param callBack 回调接口，返回保存结果
     */
    public static void saveArchivesData(GameArchivesDataBean gameArchivesDataBean, HykbSaveArchivesListener callBack) {
        if(!AssetsUtils.hasConfig(CommonMananger.getInstance().getContext(),"hykb_archive.ini")){
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        // Relies on the context stored earlier by init or by a deprecated overload.
        ArchivesManager.getInstance().saveArchivesData(gameArchivesDataBean,callBack);
    }
}
