/*
 * Drives playback of one video on top of MediaPlayerAdapter. prepareAsync builds a PlayerFlow for
 * its input and starts it; when the flow reports media info ready, the player builds a quality
 * chooser, picks a play info, configures the core and prepares it, and the core's prepared
 * callback advances a PlayerStateMachine and may start playback. The machine gates control calls,
 * the preparing flag blocks overlapping prepares, and quality change and replay reuse the same
 * prepare path, told apart by the machine's state. Core callbacks are relayed to the app's
 * listeners.
 */
package com.aliyun.vodplayer.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.PlayerLogger;
import com.alivc.player.logreport.ErrorEvent;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.player.MediaPlayerAdapter;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.core.OdVideoSource;
import com.aliyun.vodplayer.media.AutoPlayListener;
import com.aliyun.vodplayer.media.BufferingUpdateListener;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.OnChangeQualityListener;
import com.aliyun.vodplayer.media.OnCompletionListener;
import com.aliyun.vodplayer.media.OnErrorListener;
import com.aliyun.vodplayer.media.OnFirstFrameStartListener;
import com.aliyun.vodplayer.media.OnInfoListener;
import com.aliyun.vodplayer.media.OnLoadingListener;
import com.aliyun.vodplayer.media.OnPcmDataListener;
import com.aliyun.vodplayer.media.OnPreparedListener;
import com.aliyun.vodplayer.media.OnRePlayListener;
import com.aliyun.vodplayer.media.OnSeekCompleteListener;
import com.aliyun.vodplayer.media.OnStoppedListener;
import com.aliyun.vodplayer.media.OnVideoSizeChangedListener;
import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.StsPlayInfo;
import com.aliyun.vodplayer.media.VideoInfo;
import com.aliyun.vodplayer.media.VodCredentials;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.support.common.event.ChangeQualityEvent;
import sdk.support.common.event.ReplayEvent;
import sdk.support.common.event.SourceLoadEvent;

/**
 * 视频播放器<br/><br/>
 *
 * <strong>使用步骤</strong>
 *
 * <ol>
 * <li>构造VodPlayer对象</li>
 * <li>设置相应的监听器，比如prepare成功的监听器{@link VodPlayer#setOnPreparedListener(OnPreparedListener)},
 * 底层错误监听器{@link VodPlayer#setOnErrorListener(OnErrorListener)} 等等</li>
 * <li>调用 prepareAsync 准备播放源</li>
 * <li>接收到{@link OnPreparedListener#onPrepared()}回调，准备完成</li>
 * <li>调用 {@link VodPlayer#start()}开始播放</li>
 * </ol>
 *
 */
public class VodPlayer {

    private static final String TAG = "dev0913" + VodPlayer.class.getSimpleName();
    /**
     * Static and shared by every player instance and by RequestTask.start; replacing it through
     * setThreadExecutorService affects all players.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Snapshot taken from the flow and refreshed on each media-ready, quality change and replay;
     * null before the first load succeeds.
     */
    private MediaInfo mediaInfo;
    /**
     * Chooses a play info per quality; it is rebuilt from the flow together with mediaInfo and
     * supplies the current quality.
     */
    private QualitySelector qualityChooser;

    /**
     * Created together with the core and nulled by release; most control calls return early while
     * it is null.
     */
    private PlayerStateMachine stateMachine;// 状态机
    private PlayerFlow flow;// 播放源
    private Context context = null; // 上下文
    private MediaPlayerAdapter playerCore = null; // 播放器核心部分

    private OnErrorListener errorListener = null;
    private OnInfoListener infoListener = null;
    private OnRePlayListener replayListener = null;
    private AutoPlayListener autoPlayListener = null;
    private OnPreparedListener preparedListener = null;
    private OnCompletionListener completionListener = null;
    private OnStoppedListener stoppedListener = null;
    private OnPcmDataListener pcmDataListener = null;
    private OnSeekCompleteListener seekCompleteListener = null;
    private BufferingUpdateListener bufferingListener = null;
    private OnVideoSizeChangedListener videoSizeListener = null;
    private OnLoadingListener loadingListener = null;
    private OnChangeQualityListener changeQualityListener = null;
    private OnFirstFrameStartListener firstFrameListener = null;

    /**
     * Player-level auto play, separate from the flow's own flag; read only when a plain prepare
     * completes.
     */
    private boolean autoPlay = false;

    /**
     * Cache settings stored by setPlayingCache when they cannot apply yet; doPrepareAsync applies
     * them on every prepare.
     */
    private boolean cacheEnabled = false;
    private String cacheDir = null;
    private int cacheMaxSize = 0;
    private long cacheDuration = 0;

    private PublicPraram publicParams = null;
    /**
     * Last non-empty request id reported by a flow; it is attached to error events.
     */
    private String lastRequestId = "";

    private String targetQuality;// 目标清晰度
    /**
     * Quality requested by changeQuality; used instead of targetQuality while the state is
     * ChangeQuality.
     */
    private String pendingQuality = null;
    /**
     * Quality in effect before a switch, reported in the switch's end event.
     */
    private String previousQuality = null;

    /**
     * Kept so that a core created later still receives the surface.
     */
    private Surface surface = null;
    /**
     * Set on completion so getCurrentPosition returns the duration; cleared at the start of each
     * prepare.
     */
    private boolean completed = false;
    /**
     * True from startPreparing until the core reports prepared or a failure path clears it; a
     * second prepareAsync is ignored meanwhile.
     */
    private boolean preparing = false;
    /**
     * Reapplied to the static native log switch each time a core is created.
     */
    private boolean nativeLogEnabled = false;

    /**
     * Kept so that each prepare reapplies looping to the core, which may be new.
     */
    private boolean circlePlay = false;

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * 需要切换的时间点
     */
    private long changeQualityPosition = 0;

    /**
     * 构造方法
     */
    public VodPlayer(Context context) {
        // A new request id is generated here and again on a permitted stop and on release, so
        // events of separate sessions carry separate ids.
        this.context = context;
        publicParams = new PublicPraram(context);
        publicParams.module = "saas_player";
        publicParams.changeRequestId();
        PlayerLogger.e(TAG, "切换清晰度 $ new player  ");
    }

    /**
     * Values from 1000 up become seconds with two decimals, so 1500 gives 1.50 sec; smaller ones
     * stay in milliseconds, so 800 gives 800 msec.
     */
    private static String formatDuration(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", duration / 1000.0f);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Uses decimal units: 250000 gives 0.25 MB, 500 gives 0.5 KB, and values under 100 print as
     * bytes, so 50 gives 50 B.
     */
    private static String formatSize(long size) {
        if (size >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", size / 1000.f / 1000.f);
        } else if (size >= 100) {
            return String.format(Locale.US, "%.1f KB", size / 1000.f);
        } else {
            return String.format(Locale.US, "%d B", size);
        }
    }

    /**
     * The code's range picks the format: float codes get their unit appended, double timing codes
     * are printed bare, and int64 codes go through per-key formatting. A code outside all three
     * ranges leaves the map unchanged, and the same map is returned.
     */
    private Map<String, String> fillDebugInfo(int code, Map<String, String> infoMap) {

        if (code >= DebugInfoKey.FLT_VIDEO_DECODE_FPS.getCode()
                && code <= DebugInfoKey.FLT_FFP_PLAYBACK_RATE.getCode()) {
            double val = getDoubleDebugInfo(code, 0);
            infoMap.put(DebugInfoKey.getKeyName(code), Double.toString(val)
                    + DebugInfoKey.getUnit(code));
        }

        if (code >= DebugInfoKey.DOUBLE_CREATE_PLAY_TIME.getCode()
                && code <= DebugInfoKey.DOUBLE_OPEN_STREAM_TIME.getCode()) {
            double val = getDoubleDebugInfo(code, 0);
            infoMap.put(DebugInfoKey.getKeyName(code), Double.toString(val));
        }

        // The upper bound is the literal 20022, the end of the int64 loop in getAllDebugInfo.
        if (code >= DebugInfoKey.INT64_SELECT_VIDEO_STREAM.getCode()
                && code <= 20022) {
            long longVal = getLongDebugInfo(code, 0);
            String val = "";
            if (DebugInfoKey.INT64_VIDEO_CACHE_DURATION.getCode() == code
                    || DebugInfoKey.INT64_AUDIO_CACHE_DURATION.getCode() == code) {
                val = formatDuration(longVal);
            } else if (DebugInfoKey.INT64_AUDIO_CACHE_BYTES.getCode() == code
                    || DebugInfoKey.INT64_VIDEO_CACHE_BYTES.getCode() == code) {
                val = formatSize(longVal);
            } else if (DebugInfoKey.INT64_VIDEO_DECODER.getCode() == code) {
                // Decoder value 1 prints as AVCodec and 2 as MediaCodec; any other value falls
                // back to the raw number.
                if (longVal == 1) {
                    val = "AVCodec";
                } else if (longVal == 2) {
                    val = "MediaCodec";
                } else {
                    val = Long.toString(longVal) + DebugInfoKey.getUnit(code);
                }
            } else {
                val = Long.toString(longVal) + DebugInfoKey.getUnit(code);
            }

            infoMap.put(DebugInfoKey.getKeyName(code), val);

        }
        return infoMap;
    }

    /**
     * Reached through WeakErrorForwarder when a flow fails. It keeps a non-empty request id,
     * closes the load event, clears preparing so a new prepare can start, and reports both to the
     * app listener and as an error event.
     */
    private void onRequestError(int code, String msg, String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            lastRequestId = requestId;
        }
        SourceLoadEvent.sendEndEvent(publicParams);
        PlayerLogger.e(TAG, "VideoPlayInfoRequest fail : code = " + code + ", msg = " + msg);
        preparing = false;
        if (errorListener != null) {
            errorListener.onError(code, 2, msg);
        }
        ErrorEvent.ErrorArgs errorArgs = new ErrorEvent.ErrorArgs();
        errorArgs.code = code;
        errorArgs.msg = msg;
        errorArgs.requestId = lastRequestId;
        ErrorEvent.sendEvent(errorArgs, publicParams);
    }

    /**
     * Success path of startPreparing. Media info, quality chooser and target quality are reloaded
     * from the flow before preparing, because doPrepareAsync reads all three.
     */
    private void onMediaInfoReady(String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            lastRequestId = requestId;
        }
        SourceLoadEvent.sendEndEvent(publicParams);
        if (flow != null) {
            mediaInfo = flow.getMediaInfo();
            qualityChooser = flow.createQualityChooser();
            targetQuality = flow.getQuality();
            doPrepareAsync();
        }
    }

    /**
     * OD sources always disable caching, whatever enable says. For other sources HeadSizeApi may
     * veto caching from the duration and the size of the current quality. This path needs
     * mediaInfo and qualityChooser to be set. Requires playerCore to be non-null.
     */
    private void applyPlayingCache(boolean enable, String cacheDir, int cacheMaxSize, long cacheDuration) {
        if (null != this.flow&&this.flow instanceof OdVideoSource) {//od源
            playerCore.setPlayingCache(false, cacheDir, cacheMaxSize, cacheDuration);
        } else {

            if(enable){
                HeadSizeApi api = new HeadSizeApi(cacheDir, cacheMaxSize, cacheDuration);
                enable = api.canCache(mediaInfo.getDuration(), mediaInfo.getSize(qualityChooser.getCurrentQuality()));
            }

            PlayerLogger.d("dev0913" + TAG, "caCache = " + enable );
            playerCore.setPlayingCache(enable, cacheDir, cacheMaxSize, cacheDuration);
        }
    }

    /**
     * 开始预备
     */
    private void startPreparing() {
        // The preparing flag makes this a no-op while a prepare is in flight; every failure exit
        // below clears the flag again.
        if (preparing) {
            return;
        }
        preparing = true;

        if (!PlayerFlow.hasSource(flow)) {
            PlayerLogger.w(TAG, "！！！！！BaseFlow.hasSetSource");
            preparing = false;

            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
            if (errorListener != null) {
                errorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }

            ErrorEvent.ErrorArgs errorArgs = new ErrorEvent.ErrorArgs();
            errorArgs.code = errorCode.getCode();
            errorArgs.msg = errorCode.getDescription(context);
            errorArgs.elapsedTime = 0;
            errorArgs.requestId = lastRequestId;
            ErrorEvent.sendEvent(errorArgs, publicParams);
            return;
        }
        // The forwarder holds this player weakly, so a pending flow request cannot keep it
        // reachable.
        flow.setCallback(new WeakErrorForwarder(this));
        SourceLoadEvent.sendStartEvent(publicParams);
        flow.load();
    }

    /**
     * Final stage of every prepare. It ensures a core exists, checks that the machine allows
     * Prepare, selects a play info and hands its URL to the core. Each failure clears preparing
     * and reports no input file; success leaves preparing true until the core's prepared callback.
     */
    private void doPrepareAsync() {
        PlayerLogger.d(TAG, "prepareAsyncActual（）。。。。");
        completed = false;
        // The core is built lazily on the first prepare and reused by later ones until release.
        if (playerCore == null) {
            //构建
            initPlayerCore();
        }
        if (stateMachine == null) {
            preparing = false;
            return;
        }
        // If the machine forbids Prepare, preparing is cleared and the call ends without reporting
        // any error.
        if (!stateMachine.canExecute(PlayerStateMachine.Operation.Prepare)) {
            preparing = false;
            return;
        }
        PlayerLogger.d(TAG, "prepareAsync（）。。。。");
        boolean isForceQuality = flow != null ? flow.isForceQuality() : false;
        PlayerLogger.d("dev1018", "mQualityChooser = " + qualityChooser + " , mTargetQuality = " + targetQuality);
        PlayInfo playInfo = null;
        // During a quality switch the requested pendingQuality is used, otherwise the flow's
        // quality; without a chooser playInfo stays null and the failure below is reported.
        if (qualityChooser != null && stateMachine.getState() == IAliyunVodPlayer.PlayerState.ChangeQuality) {
            playInfo = qualityChooser.selectPlayInfo(pendingQuality, isForceQuality);
        } else if (qualityChooser != null) {
            playInfo = qualityChooser.selectPlayInfo(targetQuality, isForceQuality);
        }

        PlayerLogger.d("dev0915" + TAG, "playInfo = " + playInfo);

        AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
        if (null == playInfo) {
            preparing = false;

            if (errorListener != null) {
                errorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }
            ErrorEvent.ErrorArgs errorArgs = new ErrorEvent.ErrorArgs();
            errorArgs.code = errorCode.getCode();
            errorArgs.msg = errorCode.getDescription(context);
            errorArgs.requestId = lastRequestId;
            ErrorEvent.sendEvent(errorArgs, publicParams);
            return;
        }

        String url = playInfo.getPlayUrl();
        if (qualityChooser != null) {
            // The chosen definition goes into the shared public parameters, so later events carry
            // it.
            publicParams.setDefinition(qualityChooser.getCurrentQuality());
            PlayerLogger.w(TAG, "prepareAsync  url  Definition = " + qualityChooser.getCurrentQuality());
        } else {
            publicParams.setDefinition("OD");
            PlayerLogger.w(TAG, "prepareAsync  url  Definition = OD");
        }

        PlayerLogger.w(TAG, "prepareAsync  url  = " + url);
        // An empty URL is reported the same way as a missing play info, with the no-input-file
        // code.
        if (TextUtils.isEmpty(url)) {
            preparing = false;

            if (errorListener != null) {
                errorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }

            ErrorEvent.ErrorArgs errorArgs = new ErrorEvent.ErrorArgs();
            errorArgs.code = errorCode.getCode();
            errorArgs.msg = errorCode.getDescription(context);
            errorArgs.elapsedTime = 0;
            errorArgs.requestId = lastRequestId;
            ErrorEvent.sendEvent(errorArgs, publicParams);
            return;
        }

        if (qualityChooser != null) {
            // The chooser's source key travels with the play info; without a chooser none is
            // passed.
            playerCore.setSource(playInfo, qualityChooser.getSourceKey());
        } else {
            playerCore.setSource(playInfo, null);
        }

        // Stored cache settings and looping are reapplied on each prepare because the core may
        // have just been built.
        applyPlayingCache(cacheEnabled, cacheDir, cacheMaxSize, cacheDuration);
        setCirclePlay(circlePlay);
        playerCore.prepare();
    }

    /**
     * Wires every inner listener, the public parameters and the current surface into a new core
     * before it is used. The machine is kept only during a quality change, so the switch carries
     * through a rebuilt core; otherwise a fresh machine starts at Idle.
     */
    private void initPlayerCore() {
        playerCore = new MediaPlayerAdapter(context);
        playerCore.setInfoListener(new InnerInfoListener());
        playerCore.setErrorListener(new InnerErrorListener());
        playerCore.setPreparedListener(new InnerPreparedListener());
        playerCore.setCompletionListener(new InnerCompletionListener());
        playerCore.setStoppedListener(new InnerStoppedListener());
        playerCore.setPcmListener(new InnerPcmDataListener());
        playerCore.setSeekListener(new InnerSeekCompleteListener());
        playerCore.setBufferingListener(new InnerBufferingUpdateListener());
        playerCore.setVideoSizeListener(new InnerVideoSizeListener());
        playerCore.setPublicParameter2(publicParams);
        playerCore.setVideoSurface(surface);
        // The static native log switch is reset to this player's flag each time one of its cores
        // is built.
        if (nativeLogEnabled) {
            MediaPlayerAdapter.enableNativeLog();
        } else {
            MediaPlayerAdapter.disableNativeLog();
        }

        if (stateMachine == null || stateMachine.getState() != IAliyunVodPlayer.PlayerState.ChangeQuality) {
            stateMachine = new PlayerStateMachine();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Idle);
        }
    }

    /**
     * The core is stopped and destroyed only when the machine allows Release; otherwise it is left
     * as it is.
     */
    private void releasePlayerCore() {
        if (playerCore == null || stateMachine == null) {
            return;
        }

        if (stateMachine.canExecute(PlayerStateMachine.Operation.Release)) {
            playerCore.stop();
            playerCore.destroy();
            if (stateMachine != null) {
                stateMachine.updateState(IAliyunVodPlayer.PlayerState.Released);
            }
        }
    }

    /**
     * 记录当前切换清晰度的时间点
     */
    private void recordChangeQualityPosition() {
        // Read before the core is stopped; if playback had completed, this yields the duration.
        changeQualityPosition = getCurrentPosition();
        PlayerLogger.d(TAG, "切换清晰度 ... changeQualityPosition = " + changeQualityPosition);
    }

    /**
     * 获取double值的调试信息
     */
    public double getDoubleDebugInfo(int code, double defValue) {
        // Without a core this returns 0, not defValue; the long variant below does the same.
        if (playerCore != null) {
            return playerCore.getDoubleProperty(code, defValue);
        }
        return 0d;
    }

    /**
     * 获取long值的调试信息
     */
    public long getLongDebugInfo(int code, long defValue) {
        if (playerCore != null) {
            return playerCore.getLongProperty(code, defValue);
        }
        return 0;
    }

    /**
     * 切换清晰度。切换过程中，SDK会先将播放器停止，然后再用新的清晰度进行播放。
     */
    public void changeQuality(String quality) {
        PlayerLogger.w(TAG, "切换清晰度。。changeQuality。。。");
        // Rejections report code 3 for a missing or unchanged quality, 1 without a core, and 2
        // without a machine or when the state forbids it; a switch already in progress is ignored
        // without any report.
        if (TextUtils.isEmpty(quality) || quality.equals(getCurrentQuality())) {
            PlayerLogger.w(TAG, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(3, context.getString(OnChangeQualityListener.SAME_QUALITY_TIP_RES));
            return;
        }
        if (playerCore == null) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.NO_PLAYER_TIP_RES));
            return;
        }
        if (stateMachine == null) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.STATE_ERROR_TIP_RES));
            return;
        }
        if (stateMachine.getState() == IAliyunVodPlayer.PlayerState.ChangeQuality) {
            PlayerLogger.w(TAG, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");
            return;
        }
        if (!stateMachine.canExecute(PlayerStateMachine.Operation.ChangeQuality)) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.STATE_ERROR_TIP_RES));
            return;
        }

        // The old quality and position are taken before the state changes and the core stops, and
        // the state must be ChangeQuality before doPrepareAsync so that it picks pendingQuality
        // and initPlayerCore keeps the machine.
        ChangeQualityEvent.sendStartEvent(publicParams);// 开始切换清晰度
        previousQuality = getCurrentQuality();// 记录切换前的清晰度
        recordChangeQualityPosition();
        pendingQuality = quality;
        stateMachine.updateState(IAliyunVodPlayer.PlayerState.ChangeQuality);
        if (playerCore != null) {
            playerCore.stop();
        }
        // The new stream starts where the old one stopped.
        playerCore.setStartPosition((int) changeQualityPosition);

        // Media info and chooser are rebuilt from the existing flow without a new request, and the
        // prepare path then runs directly.
        mediaInfo = flow.getMediaInfo();
        qualityChooser = flow.createQualityChooser();
        targetQuality = flow.getQuality();
        doPrepareAsync();
    }

    /**
     * 切换清晰度。切换过程中，SDK会先将播放器停止，然后再用新的清晰度进行播放。
     */
    public void changeQuality(String quality, VideoInfo auth) {
        // A null auth falls back to the plain switch. Otherwise the flow is replaced before the
        // checks, so it stays replaced even when the switch is then rejected, and the new
        // credential is loaded through startPreparing, whose media-ready callback prepares with
        // pendingQuality.
        if (auth == null) {
            changeQuality(quality);
            return;
        }
        PlayerLogger.w(TAG, "切换清晰度。。changeQuality。auth。。");
        flow = PlayerFlow.create(context, auth);

        if (TextUtils.isEmpty(quality) || quality.equals(getCurrentQuality())) {
            PlayerLogger.w(TAG, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(3, context.getString(OnChangeQualityListener.SAME_QUALITY_TIP_RES));
            return;
        }
        if (playerCore == null) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.NO_PLAYER_TIP_RES));
            return;
        }
        if (stateMachine == null) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.STATE_ERROR_TIP_RES));
            return;
        }
        if (stateMachine.getState() == IAliyunVodPlayer.PlayerState.ChangeQuality) {
            PlayerLogger.w(TAG, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");
            return;
        }
        if (!stateMachine.canExecute(PlayerStateMachine.Operation.ChangeQuality)) {
            if (changeQualityListener != null)
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.STATE_ERROR_TIP_RES));
            return;
        }

        // Unlike the plain switch, no change-quality start event is sent and previousQuality is
        // left unchanged.
        recordChangeQualityPosition();
        pendingQuality = quality;
        stateMachine.updateState(IAliyunVodPlayer.PlayerState.ChangeQuality);
        if (playerCore != null) {
            playerCore.stop();
        }
        playerCore.setStartPosition((int) changeQualityPosition);
        // startPreparing does nothing while preparing is still true from an earlier prepare.
        startPreparing();
    }

    /**
     * 禁用native log<br/>
     * 默认不输出native的log。此方法会影响所有的播放器实例<br/>
     */
    public void disableNativeLog() {
        // The Java-side logger is switched off too, through a static call, so every player is
        // affected; the enable method below mirrors this.
        nativeLogEnabled = false;
        PlayerLogger.disableLog();
        MediaPlayerAdapter.disableNativeLog();
    }

    /**
     * 启动native log<br/>
     * 默认不输出native的log。此方法会影响所有的播放器实例<br/>
     */
    public void enableNativeLog() {
        nativeLogEnabled = true;
        PlayerLogger.enableLog();
        MediaPlayerAdapter.enableNativeLog();
    }

    /**
     * 获取所有的调试信息
     *
     * @return 封装在Map中的调试信息。key为调试信息名字，value为调试信息内容
     */
    public Map<String, String> getAllDebugInfo() {
        // 获取所有调试信息
        Map<String, String> infoMap = new HashMap<>();

        // The three ranges cover the code groups that fillDebugInfo formats; codes outside its
        // ranges add nothing.
        for (int code = 10001; code <= 10003; code++) {
            fillDebugInfo(code, infoMap);
        }
        for (int code = 18000; code <= 18004; code++) {
            fillDebugInfo(code, infoMap);
        }
        for (int code = 20001; code <= 20022; code++) {
            fillDebugInfo(code, infoMap);
        }

        return infoMap;
    }

    /**
     * 获取缓冲位置<br/>
     * 将会超过当前播放的位置<br/>
     *
     * @return 返回缓冲的位置。单位为毫秒
     */
    public int getBufferingPosition() {
        // With no core this returns 0; getDuration and the size getters below do the same.
        if (playerCore == null) {
            return 0;
        }

        return playerCore.getBufferPosition();
    }

    /**
     * 获取当前位置<br/>
     *
     * @return, 返回当前播放位置。单位为毫秒
     */
    public long getCurrentPosition() {
        // After completion the duration is returned instead of the core position, so progress
        // shows the end until the next prepare.
        if (playerCore == null) {
            return 0;
        }

        PlayerLogger.d(TAG, "getCurrentPosition isCompletion = " + completed);
        if (completed) {
            return getDuration();
        } else {
            return playerCore.getCurrentPosition();
        }
    }

    /**
     * 获取当前清晰度
     *
     * @return 当前清晰度
     */
    public String getCurrentQuality() {
        if (qualityChooser != null) {
            return qualityChooser.getCurrentQuality();
        }

        return null;
    }

    /**
     * 获取视频总长度<br/>
     *
     * @return 返回长度，单位为毫秒
     */
    public long getDuration() {
        if (playerCore == null) {
            return 0;
        }

        return playerCore.getDuration();
    }

    /**
     * 获取媒体信息<br/>
     * 需要准备之后再调用<br/>
     *
     * @return 媒体信息对象 {@link MediaInfo}
     */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * 获取底层播放器状态<br/>
     */
    public IAliyunVodPlayer.PlayerState getPlayerState() {
        // Before a core exists or after release, the state reads as Idle.
        if (stateMachine == null) {
            return IAliyunVodPlayer.PlayerState.Idle;
        }

        return stateMachine.getState();
    }

    /**
     * 获取播放器当前屏幕亮度
     *
     * @return 屏幕亮度百分比的值，范围0-100, 获取失败返回-1
     */
    public int getScreenBrightness() {
        // An Activity window value is clamped to 0.1 through 1, so the window's unset default of
        // -1 reads as 10. Otherwise the system 0 to 255 setting is scaled, so 128 gives 50, and a
        // missing setting returns -1.
        if (context instanceof Activity) {
            float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (brightness > 1) {
                brightness = 1;
            } else if (brightness < 0.1) {
                brightness = 0.1f;
            }
            PlayerLogger.d(TAG, "getActivityBrightness layoutParams.screenBrightness = " + brightness);

            return (int) (brightness * 100);
        } else {
            try {
                return (int) (Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS) * 100 / 255.0F);
            } catch (Settings.SettingNotFoundException e) {
                PlayerLogger.e(TAG, "getScreenBrightness failed: " + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * 获取视频高度<br/>
     *
     * @return 返回高度
     */
    public int getVideoHeight() {
        if (playerCore == null) {
            return 0;
        }

        return playerCore.getVideoHeight();
    }

    /**
     * 获取视频宽度<br/>
     *
     * @return 返回宽度
     */
    public int getVideoWidth() {
        if (playerCore == null) {
            return 0;
        }

        return playerCore.getVideoWidth();
    }

    /**
     * 获取音量<br/>
     *
     * @return 音量百分比的值
     */
    public int getVolume() {
        if (playerCore == null) {
            return 0;
        }

        // The core volume is a fraction, so 0.75 becomes 75.
        return (int) (playerCore.getVolume() * 100);
    }

    /**
     * 当前是否在播放<br/>
     *
     * @return true为正在播放，false不在播放。
     */
    public boolean isPlaying() {
        IAliyunVodPlayer.PlayerState state = getPlayerState();
        // Paused counts as playing here.
        return (state == IAliyunVodPlayer.PlayerState.Started || state == IAliyunVodPlayer.PlayerState.Paused);
    }

    /**
     * 暂停播放<br/>
     */
    public void pause() {
        if (playerCore == null || stateMachine == null) {
            return;
        }

        if (stateMachine.canExecute(PlayerStateMachine.Operation.Pause)) {
            playerCore.pause();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Paused);
        }
    }

    /**
     * 准备异步<br/>
     *
     * @param videoInfo {@link VideoInfo}
     */
    public void prepareAsync(VideoInfo videoInfo) {
        // Ignored while a prepare is in flight; otherwise the flow is replaced and loading starts.
        // The other overloads behave the same way.
        if (preparing) {
            return;
        }
        flow = PlayerFlow.create(context, videoInfo);
        startPreparing();
    }

    /**
     * 准备异步<br/>
     *
     * @param playInfo {@link StsPlayInfo}
     */
    public void prepareAsync(StsPlayInfo playInfo) {
        if (preparing) {
            return;
        }
        flow = PlayerFlow.create(context, playInfo);
        startPreparing();
    }

    /**
     * 准备异步<br/>
     *
     * @param credentials {@link VodCredentials}
     */
    public void prepareAsync(VodCredentials credentials) {
        if (preparing) {
            return;
        }
        flow = PlayerFlow.create(context, credentials);
        startPreparing();
    }

    /**
     * 准备异步<br/>
     *
     * @param source {@link PlaySource}
     */
    public void prepareAsync(PlaySource source) {
        if (preparing) {
            return;
        }
        flow = PlayerFlow.create(source);
        // Only this overload resets an existing machine to Idle before preparing.
        if (stateMachine != null) {
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Idle);
        }
        startPreparing();
    }

    /**
     * 释放资源<br/>
     */
    public void release() {
        // The core is stopped and destroyed only if the machine permits it, but every reference is
        // dropped either way. Later control calls then find no core and return, and a late
        // prepared callback sees the null machine and returns.
        releasePlayerCore();

        // 清空相关的所有资源，由于不同的对象实例被保留着，这里需要手动置空，防止因为播放器实例还存活，而导致的内存泄漏
        stateMachine = null;
        playerCore = null;
        flow = null;
        // A new request id separates the events of the next session.
        publicParams.changeRequestId();

    }

    public void reset() {

    }

    /**
     * Without a core the whole load restarts. Otherwise, unless already replaying, the core stops,
     * the state becomes Replay and the stored flow's data is reused when available, with a full
     * load as the fallback; the prepared callback then starts playback.
     */
    public void replay() {
        if (playerCore == null) {
            startPreparing();
        } else if (getPlayerState() != IAliyunVodPlayer.PlayerState.Replay) {
            ReplayEvent.sendStartEvent(publicParams);
            playerCore.stop();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Replay);

            mediaInfo = flow.getMediaInfo();
            qualityChooser = flow.createQualityChooser();
            targetQuality = flow.getQuality();
            PlayerLogger.d("dev1110", "replay ");
            if (mediaInfo != null && qualityChooser != null) {
                doPrepareAsync();
            } else {
                PlayerLogger.d("dev1110", "replay mAliyunMediaInfo = null || mQualityChooser = null ");
                startPreparing();
            }
        }
    }

    /**
     * 恢复播放<br/>
     */
    public void resume() {
        if (playerCore == null || stateMachine == null) {
            return;
        }

        // Uses the Start permission and ends in Started like start, but calls the core's resume.
        if (stateMachine.canExecute(PlayerStateMachine.Operation.Start)) {
            playerCore.resume();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Started);
        }
    }

    /**
     * 直接定位到某一位置<br/>
     * 如果当前状态不能定位，会从指定位置开始播放<br/>
     *
     * @param msec 需要定位到的位置。单位为毫秒
     */
    public void seekTo(int msec) {
        if (null == playerCore || null == stateMachine) {
            return;
        }
        // When seeking is not allowed, the position is stored as the start position for the next
        // prepare instead.
        if (!stateMachine.canExecute(PlayerStateMachine.Operation.Seek)) {
            playerCore.setStartPosition(msec);
        } else {
            playerCore.seekTo(msec);
        }
    }

    /**
     * 设置是否自动播放<br/>
     *
     * @param autoPlay 自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        // Read only when a plain prepare completes; a quality switch or replay starts playback
        // regardless.
        this.autoPlay = autoPlay;
    }

    /**
     * 设置是否循环播放<br/>
     *
     * @param loop 循环播放
     */
    public void setCirclePlay(boolean loop) {
        // Stored even without a core, so the next prepare applies it.
        circlePlay = loop;
        if (null != playerCore) {
            playerCore.setCirclePlay(loop);
        }
    }

    /**
     * 设置SurfaceHolder以显示视频<br/>
     *
     * @param holder Surface holder
     */
    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder.getSurface());
    }

    /**
     * 最大缓冲区时长。播放器将最大按照设置的时长来缓存数据
     *
     * @param maxBufferDuration 最大缓冲区时长
     */
    public void setMaxBufferDuration(int maxBufferDuration) {
        // Dropped rather than stored when no core exists, so call it once a prepare has built the
        // core; the timeout and speed setters behave the same way.
        if (playerCore == null) {
            return;
        }
        playerCore.setMaxBufferDuration(maxBufferDuration);
    }

    /**
     * 设置静音模式<br/>
     *
     * @param isMute, true为静音模式，无声音；false为声音模式，有声音
     */
    public void setMuteMode(boolean isMute) {
        if (playerCore == null) {
            return;
        }
        // Unmuting sets a fixed 50 percent rather than restoring an earlier volume; with no core
        // nothing happens.
        int volume = 50;
        if (isMute) {
            volume = 0;
        }
        setVolume(volume);
    }

    /**
     * 设置网络超时时间<br/>
     *
     * @param timeout 网络超时时间
     */
    public void setNetworkTimeout(int timeout) {
        if (playerCore == null) {
            return;
        }
        playerCore.setTimeout(timeout);
    }

    /**
     * 设置自动播放监听器，当视频自动播放时会回调<br/>
     *
     * @param listener 回调函数 {@link AutoPlayListener}
     */
    public void setOnAutoPlayListener(AutoPlayListener listener) {
        autoPlayListener = listener;
    }

    /**
     * 设置缓冲回调监听器<br/>
     *
     * @param listener 缓冲回调监听器 {@link BufferingUpdateListener}
     */
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    /**
     * 设置切换清晰度的监听器
     *
     * @param listener 回调函数 {@link OnChangeQualityListener}
     */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        this.changeQualityListener = listener;
        PlayerLogger.e(TAG, "切换清晰度 $ setChangeQualityListener = " + changeQualityListener);
    }

    /**
     * 设置播放完毕监听器，播放完毕后会回调<br/>
     *
     * @param listener 完毕监听器 {@link OnCompletionListener}
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 设置播放器底层错误监听器，播放器出现错误时会返回错误信息<br/>
     *
     * @param listener 错误监听器 {@link OnErrorListener}
     */
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
    }

    /**
     * 设置播放器底层信息监听器<br/>
     *
     * @param listener 信息监听器 {@link OnInfoListener}
     */
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * 设置缓冲监听<br/>
     *
     * @param listener The callback that will run {@link OnLoadingListener}
     */
    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Set pcm data listener
     *
     * @param listener The callback that will run {@link OnPcmDataListener}
     */
    public void setOnPcmDataListener(OnPcmDataListener listener) {
        pcmDataListener = listener;
    }

    /**
     * 设置播放器预备好监听器<br/>
     *
     * @param listener 预备好监听器 {@link OnPreparedListener}
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * 设置重播监听器<br/>
     *
     * @param listener 重播监听器 {@link OnRePlayListener}
     */
    public void setOnRePlayListener(OnRePlayListener listener) {
        replayListener = listener;
    }

    /**
     * 设置定位回调<br/>
     *
     * @param listener The callback that will run {@link OnSeekCompleteListener}
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Set stop complete listener
     *
     * @param listener The callback that will run {@link OnStoppedListener}
     */
    public void setOnStoppedListner(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    /**
     * 设置视频大小监听器<br/>
     * 当视频宽高有变化时回调<br/>
     *
     * @param listener 视频大小监听器 {@link OnVideoSizeChangedListener}
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    /**
     * 设置播放速率<br/>
     *
     * @param speed 播放速率
     */
    public void setPlaySpeed(float speed) {
        if (playerCore != null) {
            playerCore.setPlaySpeed(speed);
        }
    }

    /**
     * 设置边播边缓存<br/>
     * 播放器未准备好时先保存设置，准备时再生效
     *
     * @param enable  是否开启边播边缓存，true开启，false不开启
     * @param saveDir  保存目录
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxSize, long duration) {
        // With no core or machine, or in a state outside Prepared, Idle, Stopped and Released, the
        // settings are stored for the next prepare. In those four states they are applied to the
        // core at once without being stored, so a later prepare reapplies whatever was stored
        // before.
        if (playerCore == null
                || stateMachine == null
                || !(stateMachine.getState().equals(IAliyunVodPlayer.PlayerState.Prepared)
                || stateMachine.getState().equals(IAliyunVodPlayer.PlayerState.Idle)
                || stateMachine.getState().equals(IAliyunVodPlayer.PlayerState.Stopped)
                || stateMachine.getState().equals(IAliyunVodPlayer.PlayerState.Released))) {
            cacheEnabled = enable;
            cacheDir = saveDir;
            cacheMaxSize = maxSize;
            cacheDuration = duration;
            return;
        }

        applyPlayingCache(enable, saveDir, maxSize, duration);
    }

    /**
     * 设置播放器屏幕亮度<br/>
     *
     * @param brightness 亮度百分比的值，范围0-100
     */
    public void setScreenBrightness(int brightness) {
        // For an Activity only the window changes, to brightness / 100, so 60 becomes 0.6, and
        // values of 0 or less are ignored. Otherwise the system setting is switched to manual and
        // scaled to 0 to 255, so 50 becomes 127; without permission to write settings the
        // exception is logged and the call returns.
        if (context instanceof Activity) {
            PlayerLogger.d("Player", "setScreenBrightness mContext instanceof Activity brightness = " + brightness);
            if (brightness > 0) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.screenBrightness = (brightness / 100.0F);
                window.setAttributes(layoutParams);
            }
        } else {
            try {
                boolean result = Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (brightness * 2.55f));
                PlayerLogger.d("Player", "setScreenBrightness suc " + result);
            } catch (Exception e) {
                PlayerLogger.e("Player", "cannot set brightness cause of no write_setting permission e = " + e.getMessage());
            }
        }
    }

    /**
     * 设置surface用于显示视频<br/>
     *
     * @param surface 用于显示视频的Surface
     */
    public void setSurface(Surface surface) {
        // Stored so that a core created later receives it.
        this.surface = surface;
        if (playerCore != null) {
            playerCore.setVideoSurface(surface);
        }
    }

    /**
     * Writes the static executor, so it changes the threads used by every player's requests.
     */
    public void setThreadExecutorService(ExecutorService service) {
        executor = service;
    }

    public void setUiPlayer(boolean inUi) {
        publicParams.uiPlayerFlag = inUi ? "saas_player" : "";
    }

    /**
     * 设置画面裁剪模式<br/>
     *
     * @param scalingMode 画面裁剪模式
     */
    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode scalingMode) {
        if (playerCore == null) {
            return;
        }
        // The enum ordinal is passed to the core, so the order of
        // IAliyunVodPlayer.VideoScalingMode constants matters.
        playerCore.setScalingMode(scalingMode.ordinal());
    }

    /**
     * 设置音量<br/>
     *
     * @param volume 音量百分比的值
     */
    public void setVolume(int volume) {
        if (playerCore == null) {
            return;
        }

        // Percent to fraction: 75 becomes 0.75.
        playerCore.setVolume((float) (volume * 1.0 / 100));
    }

    /**
     * 截图当前播放画面<br/>
     *
     * @return 返回一个Bitmap数据，播放器未创建时返回null
     */
    public Bitmap snapShot() {
        if (playerCore != null) {
            return playerCore.snapshot();
        }

        return null;
    }

    /**
     * 开始播放<br/>
     */
    public void start() {

        if (playerCore == null || stateMachine == null) {
            return;
        }

        // Does nothing when the state forbids Start.
        if (stateMachine.canExecute(PlayerStateMachine.Operation.Start)) {
            playerCore.play();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Started);
        }
    }

    /**
     * 结束播放<br/>
     * 多次调用prepare最后想结束播放，也可以调用此方法。
     */
    public void stop() {
        if (playerCore == null || stateMachine == null) {
            return;
        }

        // A new request id is taken only when the stop is permitted.
        if (stateMachine.canExecute(PlayerStateMachine.Operation.Stop)) {
            playerCore.stop();
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Stopped);
            publicParams.changeRequestId();
        }
    }

    public void surfaceChanged() {
        if (playerCore != null) {
            playerCore.notifySurfaceChanged();
        }
    }

    /**
     * Maps native debug property codes to display names and optional units. Lookups scan every
     * constant and return an empty unit or a null name for an unknown code.
     */
    enum DebugInfoKey {

        FLT_VIDEO_DECODE_FPS("dec-fps", 10001),
        FLT_VIDEO_OUTPUT_FSP("out-fps", 10002),
        FLT_FFP_PLAYBACK_RATE("plybk-rate", 10003),
        INT64_SELECT_VIDEO_STREAM("select-v", 20001),
        INT64_SELECT_AUDIO_STREAM("select_a", 20002),
        INT64_VIDEO_DECODER("v-dec", 20003),
        INT64_AUDIO_DECODER("a-dec", 20004),
        INT64_VIDEO_CACHE_DURATION("vcache-dur", "sec", 20005),
        INT64_AUDIO_CACHE_DURATION("acache-dur", "sec", 20006),
        INT64_VIDEO_CACHE_BYTES("vcache-bytes", 20007),
        INT64_AUDIO_CACHE_BYTES("acache-bytes", 20008),
        INT64_VIDEO_CACHE_PACKETS("vcache-pkts", 20009),
        INT64_AUDIO_CACHE_PACKETS("acache-pkts", 20010),
        DOUBLE_CREATE_PLAY_TIME("create_player", 18000),
        DOUBLE_OPEN_FORMAT_TIME("open-url", 18001),
        DOUBLE_FIND_STREAM_TIME("find-stream", 18002),
        DOUBLE_OPEN_STREAM_TIME("open-stream", 18003);
        private String unit;
        private String keyName;
        private int code;

        DebugInfoKey(String name, int code) {
            this.keyName = name;
            this.code = code;
            unit = new String("");
        }

        DebugInfoKey(String name, String unit, int code) {
            this.keyName = name;
            this.code = code;
            this.unit = unit;
        }

        public static String getUnit(int code) {
            final DebugInfoKey vals[] = values();
            for (final DebugInfoKey val : vals) {
                if (val.getCode() == code) {
                    return val.unit;
                }
            }
            return new String("");
        }

        public static String getKeyName(int code) {
            final DebugInfoKey vals[] = values();
            for (final DebugInfoKey val : vals) {
                if (val.getCode() == code) {
                    return val.keyName;
                }
            }
            return null;
        }

        public int getCode() {
            return this.code;
        }
    }

    private class InnerVideoSizeListener implements OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            PlayerLogger.d(TAG, "InnerVideoSizeChangedListener $ onVideoSizeChanged  width = " + width + " , height = " + height);
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(width, height);
            }
        }
    }

    private class InnerSeekCompleteListener implements OnSeekCompleteListener {
        @Override
        public void onSeekComplete() {
            PlayerLogger.d(TAG, "InnerSeekCompleteListener $ onSeekComplete  ");
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        }
    }

    /**
     * Routes what 3 to the first-frame listener, 101 and 102 to loading start and end, and 105 to
     * loading progress with extra as the percent. Every event, routed or not, is also passed to
     * the info listener.
     */
    private class InnerInfoListener implements OnInfoListener {
        @Override
        public void onInfo(int what, int extra) {
            PlayerLogger.d(TAG, "InnerInfoListener $ onInfo == arg0 = " + what + ", arg1 = " + extra);
            if (3 == what) {
                if (stateMachine != null
                        && stateMachine.getState() == IAliyunVodPlayer.PlayerState.ChangeQuality) {
                    PlayerLogger.d(TAG, "切换清晰度 $ 首帧播放");
                }
                if (firstFrameListener != null) {
                    firstFrameListener.onFirstFrameStart();
                }
            } else if (101 == what) {
                PlayerLogger.d(TAG, "开始缓冲");
                if (loadingListener != null) {
                    loadingListener.onLoadStart();
                }
            } else if (102 == what) {
                PlayerLogger.d(TAG, "缓冲结束");
                if (loadingListener != null) {
                    loadingListener.onLoadEnd();
                }
            } else if (105 == what) {
                PlayerLogger.d(TAG, "缓冲进度  " + extra + "%");
                if (loadingListener != null) {
                    loadingListener.onLoadProgress(extra);
                }
            }

            if (infoListener != null) {
                infoListener.onInfo(what, extra);
            }
        }
    }

    /**
     * The machine moves to Error before the app is notified, so later control calls are gated by
     * the Error state.
     */
    private class InnerErrorListener implements OnErrorListener {
        @Override
        public void onError(int code, int kind, String msg) {
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Error);
            PlayerLogger.w(TAG, "InnerErrorListener $ onError == arg0 = " + code + ", arg1 = " + kind);
            if (errorListener != null) {
                errorListener.onError(code, kind, msg);
            }
            if (getPlayerState() == IAliyunVodPlayer.PlayerState.Replay) {
                ReplayEvent.sendEndEvent(publicParams, false);
            }
        }
    }

    private class InnerBufferingUpdateListener implements BufferingUpdateListener {
        @Override
        public void onBufferingUpdate(int percent) {
            PlayerLogger.d(TAG, "InnerBufferingUpdateListener $ onBufferingUpdate == percent = " + percent);
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(percent);
            }
        }
    }

    private class InnerPcmDataListener implements OnPcmDataListener {
        @Override
        public void onPcmData(byte[] bytes, int size) {
            if (pcmDataListener != null) {
                pcmDataListener.onPcmData(bytes, size);
            }
        }
    }

    private class InnerStoppedListener implements OnStoppedListener {
        @Override
        public void onStopped() {
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    /**
     * Sets completed so that getCurrentPosition reports the duration until the next prepare clears
     * it.
     */
    private class InnerCompletionListener implements OnCompletionListener {
        @Override
        public void onCompletion() {
            PlayerLogger.d(TAG, " InnerCompletionListener $ onCompletion");
            stateMachine.updateState(IAliyunVodPlayer.PlayerState.Completed);
            completed = true;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    }

    /**
     * Ends every prepare by clearing preparing and then branching on the state the caller set. A
     * quality switch or replay goes to Prepared and starts at once, notifying its own listener and
     * closing its event; a plain prepare notifies the prepared listener and starts only when
     * autoPlay is on.
     */
    private class InnerPreparedListener implements OnPreparedListener {
        @Override
        public void onPrepared() {
            PlayerLogger.d(TAG, "InnerPreparedListener $ onPrepared");
            preparing = false;
            if (stateMachine == null) {
                PlayerLogger.w(TAG, "InnerPreparedListener $ onPrepared released, return");
                return;
            }
            if (stateMachine.getState() == IAliyunVodPlayer.PlayerState.ChangeQuality) {
                PlayerLogger.d(TAG, "切换清晰度 $ onPrepared");
                stateMachine.updateState(IAliyunVodPlayer.PlayerState.Prepared);
                start();
                changeQualityPosition = 0;
                PlayerLogger.e(TAG, "切换清晰度 $ onPrepared mOutChangeQualityListener = " + changeQualityListener);
                if (changeQualityListener != null) {
                    changeQualityListener.onChangeQualitySuccess(getCurrentQuality());
                }
                ChangeQualityEvent.sendEndEvent(publicParams, previousQuality, getCurrentQuality());//切换清晰度结束
            } else if (stateMachine.getState().equals(IAliyunVodPlayer.PlayerState.Replay)) {
                PlayerLogger.d(TAG, "重播 $ onPrepared");
                stateMachine.updateState(IAliyunVodPlayer.PlayerState.Prepared);
                start();
                if (replayListener != null) {
                    replayListener.onReplaySuccess();
                }
                ReplayEvent.sendEndEvent(publicParams, true);
            } else {
                stateMachine.updateState(IAliyunVodPlayer.PlayerState.Prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }

                if (autoPlay) {
                    start();
                    if (autoPlayListener != null) {
                        autoPlayListener.onAutoPlayStarted();
                    }
                }
            }
        }
    }

    /**
     * Relays both flow outcomes to the player through a weak reference, so a flow with a pending
     * request cannot keep a discarded player alive; results for a collected player are dropped.
     */
    private static class WeakErrorForwarder implements PlayerFlow.FlowCallback {

        private WeakReference<VodPlayer> playerRef;

        WeakErrorForwarder(VodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onError(int code, String msg, String requestId) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.onRequestError(code, msg, requestId);
            }
        }

        @Override
        public void onSuccess(String requestId) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.onMediaInfoReady(requestId);
            }
        }
    }
}
