/*
 * Picks one stream from a PlayInfoList for a requested quality name, and lists the streams that
 * can be offered. Each stream is ranked on a 0–6 level scale whose indices line up with
 * QUALITY_NAMES. For Mts sources the level comes from the stream's activity name or its width;
 * otherwise it comes from its definition string. Unless forced, selectPlayInfo first moves the
 * request to the nearest level that some stream actually has and records it as the current
 * quality. It then returns a stream at that level, trying encrypted before plain and mp4, flv,
 * m3u8 in that order. listPlayInfos instead keeps one stream per definition.
 */
package com.aliyun.vodplayer.core;

import android.text.TextUtils;

import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.core.PlayInfoList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据视频流的参数 选择最好视频流
 */
public class QualitySelector {
    private String sourceKey;
    private PlayInfoList playInfoList;
    private static final String TAG = QualitySelector.class.getSimpleName();
    /**
     * Search order that findAvailableLevel uses around the requested level: the exact level first,
     * then one lower, one higher, two lower and so on. At equal distance a lower quality therefore
     * wins over a higher one, and six steps either way covers the whole 0–6 range from any level.
     */
    private static final int[] QUALITY_OFFSETS = new int[]{0, -1, 1, -2, 2, -3,
            3, -4, 4, -5, 5, -6, 6};
    /**
     * Indexed by level, so QUALITY_NAMES[i] is the name that qualityIndex maps back to i; the two
     * must stay in the same order.
     */
    private static final String[] QUALITY_NAMES = new String[]{"FD", "LD",
            "SD", "HD", "2K", "4K", "OD"};
    /**
     * Updated by selectPlayInfo once a quality string has been settled, even if no stream is then
     * found for it.
     */
    private String currentQuality = "OD";

    /**
     * Decides how collectAvailableLevels and selectPlayInfo compute a stream's level; the
     * two-argument constructor sets Saas.
     */
    private SourceType sourceType = null;

    public QualitySelector(PlayInfoList playInfoList, String sourceKey) {
        this(playInfoList, sourceKey, SourceType.Saas);
    }

    public QualitySelector(PlayInfoList playInfoList, String sourceKey, SourceType sourceType) {
        this.playInfoList = playInfoList;
        this.sourceKey = sourceKey;
        this.sourceType = sourceType;
    }

    /**
     * Mts ranks streams by activity name and width through levelOf; Saas, or a null source type,
     * ranks them by definition through qualityIndex.
     */
    public enum SourceType {
        Mts, Saas
    }

    /**
     * Which streams selectPlayInfo and listPlayInfos may return: only plain, only encrypted, or
     * both, with encrypted tried first in selectPlayInfo.
     */
    public enum EncryptionMode {
        NormalOnly, EncryptionOnly, EncryptionNormal
    }

    /**
     * Maps a pixel width to a level by upper bounds, so a width on a bound takes the lower level:
     * 960 gives 1 and 961 gives 2. Widths above 3840 give -1, which callers treat as unranked;
     * level 6 is never produced here.
     */
    private static int widthToLevel(int width) {

        if (width <= 640)
            return 0; // 流畅

        if (width <= 960)
            return 1; // 标清

        if (width <= 1280)
            return 2; // 高清

        if (width <= 1920)
            return 3; // 超清

        if (width <= 2560)
            return 4; // 2k

        if (width <= 3840)
            return 5; // 4k

        return -1;
    }

    /**
     * Returns null for a null stream, or for one wider than 3840 pixels whose activity name has no
     * marker. Otherwise it returns the name at the stream's level; for example, width 1280 gives
     * level 2, "SD".
     */
    public static String getMtsQualityName(PlayInfo playInfo) {
        if (playInfo == null) {
            return null;
        }
        int index = levelOf(playInfo);
        if (index == -1) {
            return null;
        }
        return QUALITY_NAMES[index];
    }

    /**
     * Returns the level nearest to the requested one that at least one stream has, walking
     * QUALITY_OFFSETS. Example: request "HD" (3) with levels {1, 4} available tries 3, then 2,
     * then 4, and returns 4. An unknown name starts from -1, so it resolves to the lowest
     * available level between 0 and 5.
     */
    private int findAvailableLevel(String quality) {
        // 获取当前清晰度的等级
        final int levelOfSelectedQuality = qualityIndex(quality);
        // 找到其他最接近的可用的清晰度
        final List<Integer> levelList = collectAvailableLevels();
        int availableLevelIndex = -1;
        for (int i = 0; i < QUALITY_OFFSETS.length; i++) {
            if (levelList.contains(levelOfSelectedQuality + QUALITY_OFFSETS[i])) {
                availableLevelIndex = levelOfSelectedQuality + QUALITY_OFFSETS[i];
                break;
            }
        }

        if (availableLevelIndex != -1) {
            return availableLevelIndex;
        }
        // Reached only when no stream level is within reach, such as with an empty list. The
        // requested level, possibly -1, comes back unchanged, and selectPlayInfo returns null for
        // -1.
        return levelOfSelectedQuality;
    }

    /**
     * Names a stream by its definition string; a definition that is not one of the seven known
     * names yields null.
     */
    public static String getSaasQualityName(PlayInfo playInfo) {

        if (playInfo == null) {
            return null;
        }
        int index = qualityIndex(playInfo.getDefinition());
        if (index == -1) {
            return null;
        }
        return QUALITY_NAMES[index];
    }

    /**
     * Returns level 6 ("OD") when the name contains either of the two fixed markers, and -1
     * otherwise, including for null or empty names.
     */
    private static int levelFromStreamName(String streamName) {
        // 这两种流直接给最高等级
        if (!TextUtils.isEmpty(streamName) &&
                (streamName.contains("S00000001-100000") || streamName.contains("S00000001-200000"))) {
            return 6;
        }

        return -1;
    }

    /**
     * In Mts ranking a marker in the activity name wins over width, so such a stream is level 6
     * whatever its size.
     */
    private static int levelOf(PlayInfo playInfo) {
        if (playInfo == null)
            return -1;

        int level = levelFromStreamName(playInfo.getActivityName());

        return level == -1 ? widthToLevel(playInfo.getWidth()) : level;
    }

    /**
     * Inverse of QUALITY_NAMES and case-sensitive: "hd" or null gives -1.
     */
    private static int qualityIndex(String quality) {
        if ("FD".equals(quality)) {
            return 0;
        }
        if ("LD".equals(quality)) {
            return 1;
        }
        if ("SD".equals(quality)) {
            return 2;
        }
        if ("HD".equals(quality)) {
            return 3;
        }
        if ("2K".equals(quality)) {
            return 4;
        }
        if ("4K".equals(quality)) {
            return 5;
        }
        if ("OD".equals(quality)) {
            return 6;
        }
        return -1;// 错误的清晰度
    }

    /**
     * 收集可用的清晰度
     */
    private List<Integer> collectAvailableLevels() {
        List<Integer> levelList = new ArrayList<Integer>();

        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfoList != null && playInfos != null) {
            for (PlayInfo playInfo : playInfos) {
                // 视频流的质量
                int level = -1;
                if (sourceType == SourceType.Mts) {
                    level = levelOf(playInfo);
                } else {
                    level = qualityIndex(playInfo.getDefinition());
                }

                // Skips unranked streams and repeated levels, so each level appears once and -1 is
                // never treated as available by findAvailableLevel.
                if (level == -1 || levelList.contains(level)) {
                    continue;
                }
                levelList.add(level);
            }
        }
        return levelList;
    }

    /**
     * 选择优质视频流
     *
     * @param quality        清晰度
     * @param forceSDefition 是否强制设置清晰度
     * @return 选择最好的视频流
     */
    public PlayInfo selectPlayInfo(String quality, boolean forceSDefition) {
        return selectPlayInfo(quality, forceSDefition, EncryptionMode.EncryptionNormal);
    }

    /**
     * Returns one stream at the settled quality, or null. With forceSDefition the given name is
     * used as is, so no nearer level is sought, and a forced name with no matching stream yields
     * null.
     */
    public PlayInfo selectPlayInfo(String quality, boolean forceSDefition,
                                   EncryptionMode encryptionMode) {
        if (playInfoList == null) {
            PlayerLogger.w(TAG, "mPlayInfoList == null");
            return null;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            PlayerLogger.w(TAG, "playInfos == null");
            return null;
        }

        String finalQualityStr = quality;
        // Not forced: the name is replaced by the name of the nearest available level. For
        // example, "4K" (5) with only levels 2 and 3 present tries 5, 4, 6, then 3, and becomes
        // "HD".
        if (!forceSDefition) {
            // 1. 获取清晰度信息
            // 2. 获取最合适播放的清晰度
            int finalQualityIndex = findAvailableLevel(finalQualityStr);
            if (finalQualityIndex == -1) {
                return null;
            }
            finalQualityStr = QUALITY_NAMES[finalQualityIndex];
        }

        PlayerLogger.w(TAG, "finalQualityStr == " + finalQualityStr);

        // Only a forced null or empty name can stop here, since the unforced path always yields a
        // name from QUALITY_NAMES.
        if (TextUtils.isEmpty(finalQualityStr)) {
            return null;
        }

        // currentQuality changes before any stream is matched, so it reflects the settled name
        // even when null is returned below.
        this.currentQuality = finalQualityStr;

        final int finalQualityIndex = qualityIndex(finalQualityStr);
        final Map<String, PlayInfo> encryptionInfoMap = new HashMap<String, PlayInfo>();
        final Map<String, PlayInfo> unEncryptionInfoMap = new HashMap<String, PlayInfo>();
        // 查找对应清晰度的播放列表
        {
            // Buckets the streams at the settled level by lower-cased format, keeping encrypted
            // and plain apart; a later stream with the same format and level replaces an earlier
            // one. For a forced unknown name the index is -1, which matches unranked streams.
            for (PlayInfo playInfo : playInfos) {
                // 视频流的质量
                int level = sourceType == SourceType.Mts ? levelOf(playInfo)
                        : qualityIndex(playInfo.getDefinition());
                if (finalQualityIndex != level) {
                    continue;
                }

                if (playInfo.isEncrypted()) {
                    encryptionInfoMap.put(playInfo.getFormat().toLowerCase(), playInfo);
                } else {
                    unEncryptionInfoMap.put(playInfo.getFormat().toLowerCase(), playInfo);
                }
            }
        }

        // 加密模式优先找
        if (encryptionMode == EncryptionMode.EncryptionNormal
                || encryptionMode == EncryptionMode.EncryptionOnly) {
            // Encrypted streams are tried first, mp4 then flv then m3u8; formats other than these
            // three are never returned.
            PlayerLogger.w(TAG, "看看是否能播放加密视频");
            {
                PlayInfo mp4Info = encryptionInfoMap.get("mp4");
                PlayerLogger.w(TAG, "mp4Info == " + mp4Info);
                if (mp4Info != null) {
                    return mp4Info;
                }
            }

            PlayInfo flvInfo = encryptionInfoMap.get("flv");
            PlayerLogger.w(TAG, "flvInfo == " + flvInfo);
            if (flvInfo != null) {
                return flvInfo;
            }

            PlayInfo m3u8Info = encryptionInfoMap.get("m3u8");
            PlayerLogger.w(TAG, "m3u8Info == " + m3u8Info);
            if (m3u8Info != null) {
                return m3u8Info;
            }
        }

        // EncryptionOnly stops here, so it never falls back to a plain stream.
        if (encryptionMode == EncryptionMode.EncryptionOnly) {
            return null;
        }

        // 不加密模式优先找
        if (encryptionMode == EncryptionMode.EncryptionNormal
                || encryptionMode == EncryptionMode.NormalOnly) {
            // Reached in EncryptionNormal only after no encrypted stream matched, and in
            // NormalOnly directly; the format order is the same.
            PlayerLogger.w(TAG, "看看是否能播放不加密视频");
            PlayInfo mp4Info = unEncryptionInfoMap.get("mp4");
            PlayerLogger.w(TAG, "mp4Info == " + mp4Info);
            if (mp4Info != null) {
                return mp4Info;
            }

            PlayInfo flvInfo = unEncryptionInfoMap.get("flv");
            PlayerLogger.w(TAG, "flvInfo == " + flvInfo);
            if (flvInfo != null) {
                return flvInfo;
            }

            PlayInfo m3u8Info = unEncryptionInfoMap.get("m3u8");
            PlayerLogger.w(TAG, "m3u8Info == " + m3u8Info);
            if (m3u8Info != null) {
                return m3u8Info;
            }
        }

        if (encryptionMode == EncryptionMode.NormalOnly) {
            return null;
        }

        PlayerLogger.w(TAG, "return null ");
        return null;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    /**
     * Returns at most one stream per definition string, or null if none remain. The encryption
     * mode filters first; ranking and source type play no part, and the list follows HashMap
     * order, not the input order.
     */
    public List<PlayInfo> listPlayInfos(EncryptionMode encryptionMode) {
        if (playInfoList == null) {
            PlayerLogger.w(TAG, "mPlayInfoList == null");
            return null;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            PlayerLogger.w(TAG, "playInfos == null");
            return null;
        }

        boolean enableEncryption = encryptionMode == EncryptionMode.EncryptionNormal
                || encryptionMode == EncryptionMode.EncryptionOnly;
        boolean enableNormal = encryptionMode == EncryptionMode.EncryptionNormal
                || encryptionMode == EncryptionMode.NormalOnly;

        List<PlayInfo> encryptionList = new ArrayList<PlayInfo>();
        List<PlayInfo> unEncryptionList = new ArrayList<PlayInfo>();
        for (PlayInfo playInfo : playInfos) {
            if (playInfo.isEncrypted() && enableEncryption) {
                encryptionList.add(playInfo);
            } else if (!playInfo.isEncrypted() && enableNormal) {
                unEncryptionList.add(playInfo);
            }
        }

        Map<String, PlayInfo> encryptId2playInfoMap = new HashMap<String, PlayInfo>();
        for (PlayInfo playInfo : encryptionList) {
            PlayInfo oldInfo = encryptId2playInfoMap.get(playInfo.getDefinition());
            // Within a definition the last stream wins until an m3u8 is stored, after which the
            // m3u8 is kept. Example: HD mp4, HD m3u8, HD flv leaves the m3u8.
            if (oldInfo != null && oldInfo.getFormat().equalsIgnoreCase("m3u8")) {
                continue;
            }
            encryptId2playInfoMap.put(playInfo.getDefinition(), playInfo);
        }

        Map<String, PlayInfo> unEncryptId2playInfoMap = new HashMap<String, PlayInfo>();
        for (PlayInfo playInfo : unEncryptionList) {
            PlayInfo oldInfo = unEncryptId2playInfoMap.get(playInfo.getDefinition());
            if (oldInfo != null && oldInfo.getFormat().equalsIgnoreCase("m3u8")) {
                continue;
            }

            unEncryptId2playInfoMap.put(playInfo.getDefinition(), playInfo);
        }

        Map<String, PlayInfo> allId2playInfoMap = new HashMap<String, PlayInfo>();
        allId2playInfoMap.putAll(unEncryptId2playInfoMap);
        // Encrypted entries are added last, so where both kinds share a definition the encrypted
        // stream replaces the plain one.
        allId2playInfoMap.putAll(encryptId2playInfoMap);
        Collection<PlayInfo> values = allId2playInfoMap.values();
        if (values == null || values.isEmpty()) {
            return null;
        }

        return new ArrayList<PlayInfo>(values);
    }

    /**
     * Last quality name settled by selectPlayInfo; "OD" before any selection.
     */
    public String getCurrentQuality() {
        return currentQuality;
    }
}
