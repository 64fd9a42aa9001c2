/*
 * Builds preset AdAction configurations for one rewarded video placement and three native widget
 * placements, and holds a fixed default list of Android package names. Each create method makes a
 * new AdAction through the builder, so callers get a separate object on every call. The three
 * widget actions share the NATIVE_AD_1 event type and an explicitly empty log, and differ only in
 * placement id. The rewarded action uses REWARDED_VIDEO and leaves the log at the builder's
 * default. AdTracker reads getLog from an AdAction and passes it to trackScreen, and
 * AdConstants.Advertisers.getAdIdForPlacement chooses an advertiser from a placement id.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsConfigFactory {
    private static final String TAG = "ads::AdsConfigFactory";

    /**
     * Placement id used only by createRewardedVideoAction. As written it doesn't contain "dfp", so
     * getAdIdForPlacement maps it to AD_MOB.
     */
    private static final String REWARDED_VIDEO_PLACEMENT_AD_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    /**
     * One placement id per widget create method. None of the three contains "dfp", so
     * getAdIdForPlacement maps each of them to AD_MOB.
     */
    private static final String NATIVE_WIDGET_PLACEMENT_ID_CLEAN = "YOUR_CLEAN_WIDGET_AD_UNIT_ID";
    private static final String NATIVE_WIDGET_PLACEMENT_ID_BATTERY = "YOUR_BATTERY_WIDGET_AD_UNIT_ID";
    private static final String NATIVE_WIDGET_PLACEMENT_ID_DATA_CONSUMPTION = "YOUR_DATA_CONSUMPTION_WIDGET_AD_UNIT_ID";

    /**
     * Package names in a fixed order. The list is wrapped as unmodifiable, so add, remove or set
     * throws UnsupportedOperationException. contains compares with String.equals, so a match must
     * be exact, including letter case.
     */
    public static final List<String> DEFAULT_APP_LIST = Collections.unmodifiableList(
            Arrays.asList("org.telegram.messenger", "com.android.chrome", "com.facebook.katana",
                    "com.instagram.android", "com.whatsapp", "jp.naver.line.android",
                    "com.google.android.youtube", "com.sec.android.app.sbrowser",
                    "com.supercell.clashofclans", "com.beetalk", "com.mxtech.videoplayer.ad",
                    "com.UCMobile.intl", "org.mozilla.firefox", "com.imo.android.imoim",
                    "com.viber.voip", "com.facebook.orca", "com.bbm", "com.sgiggle.production",
                    "com.cleanmaster.security", "com.cleanmaster.mguard", "org.telegram.plus",
                    "ir.divar", "com.snapchat.android", "com.psiphon3", "com.twitter.android",
                    "kik.android", "com.dewmobile.kuaiya.play", "com.uc.browser.en",
                    "com.dailymotion.dailymotion", "com.imo.android.imoimbeta", "com.skype.raider",
                    "com.qihoo.security", "com.king.candycrushsaga", "com.tencent.mm",
                    "com.google.android.talk", "com.opera.mini.native", "com.kakao.talk",
                    "com.yahoo.mobile.client.android.mail", "com.netflix.mediaclient",
                    "net.telewebion", "com.kiloo.subwaysurf", "com.domobile.applock",
                    "com.facebook.lite", "com.pandora.android", "com.instanza.baba",
                    "com.spotify.music", "com.path", "com.miniclip.eightballpool",
                    "com.utorrent.client", "com.instanza.cocovoice", "com.bsb.hike",
                    "com.supercell.hayday", "com.masarat.salati", "com.soundcloud.android",
                    "com.digikala", "net.zedge.android", "com.surpax.ledflashlight.panel",
                    "com.kokteyl.mackolik", "com.picsart.studio", "org.hola", "flipboard.app",
                    "com.google.earth", "com.dropbox.android", "com.tripadvisor.tripadvisor",
                    "com.evernote", "tv.peel.samsung.app", "com.supercell.clashroyale",
                    "com.shazam.android", "com.linkedin.android", "com.amazon.kindle",
                    "com.sec.android.app.music", "com.dsi.ant.service.socket",
                    "com.sec.android.app.shealth", "com.microsoft.skydrive",
                    "flipboard.boxer.app", "com.microsoft.office.word",
                    "com.microsoft.office.excel", "com.microsoft.office.powerpoint",
                    "cn.wps.moffice_eng", "com.blurb.checkout", "com.mobiliha.badesaba",
                    "com.microsoft.office.onenote", "com.huawei.hwid", "fast.dic.dict",
                    "com.venticake.retrica", "com.samsung.android.snote",
                    "com.instagram.layout", "com.radiojavan.androidradio", "com.neuralprisma",
                    "co.palang.QuizOfKings", "com.sonyericsson.music", "net.mbc.shahid",
                    "com.sec.android.widgetapp.diotek.smemo", "com.telly", "com.srin.indramayu",
                    "com.springwalk.mediaconverter", "com.tencent.ibg.joox",
                    "com.jrzheng.supervpnfree", "com.truecaller", "sg.bigo.live",
                    "com.joeware.android.gpulumera", "com.sahibinden", "com.app.tokobagus.betterb",
                    "com.tokopedia.tkpd", "com.mobileposse.client", "com.cmcm.whatscall",
                    "com.souq.app", "com.roidapp.photogrid", "com.gotv.nflgamecenter.us.lite",
                    "com.srin.garut", "com.bitstrips.imoji", "com.bukalapak.android",
                    "com.booking", "com.amazon.mp3", "com.smule.singandroid",
                    "com.traveloka.android", "com.meb.vbsmobil", "tv.peel.smartremote",
                    "com.setk.widget", "com.samsungfunclub", "com.foursquare.robin",
                    "com.abtnprojects.ambatana", "net.one97.paytm",
                    "tr.gov.turkiye.edevlet.kapisi", "com.revesoft.itelmobiledialer.dialer",
                    "com.olx.pk", "com.flipkart.android", "in.amazon.mShop.android.shopping",
                    "com.dridev.kamusku", "com.jio.myjio", "net.jawaly.number_book",
                    "com.mobeam.barcodeService", "com.naver.linewebtoon", "com.telepacket.TpSmart",
                    "sa.gov.moi", "com.ziraat.ziraatmobil", "com.nhn.android.webtoon",
                    "com.mobilturk.scocuk", "com.garanti.cepsubesi", "com.pozitron.iscep",
                    "ru.yandex.yandexnavi", "in.startv.hotstar", "com.teenpatti.hd.gold",
                    "com.digiturkplay.mobil", "com.iloen.melon", "Com.sktelecom.minit",
                    "com.readjournal.hurriyetegazete", "com.jio.join", "com.jio.jioplay.tv",
                    "com.cam001.selfie", "com.nhn.android.naverplayer", "com.careem.acma",
                    "com.dubizzle.horizontal", "com.dictionary.englishurdu",
                    "com.psiphon3.subscription", "kr.co.nowcom.mobile.afreeca", "com.elevenst",
                    "com.ktshow.cs", "com.snapdeal.main", "com.nytimes.android", "com.evernote",
                    "com.instagram.android", "com.spotify.music", "com.nintendo.zara",
                    "com.snapchat.android", "com.netflix.mediaclient", "com.contextlogic.wish",
                    "com.pinterest", "com.ubercab", "bbc.mobile.news.ww", "com.jollycorp.jollychic",
                    "com.guardian"));


    /**
     * @return REWARDED_VIDEO AdAction
     */
    public static AdAction createRewardedVideoAction() {
        Log2.ignore(TAG);
        // The event id REWARDED_VIDEO (31) is stored as the placement type. No log is set, so
        // getLog returns whatever the builder uses by default.
        return AdAction.newBuilder()
                .setPlacementId(REWARDED_VIDEO_PLACEMENT_AD_ID)
                .setPlacementType(AdConstants.AdEvent.REWARDED_VIDEO)
                .build();
    }

    /**
     * @return NATIVE_WIDGET_PLACEMENT_ID_BATTERY AdAction
     */
    public static AdAction createBatteryWidgetAction() {
        Log2.ignore(TAG);
        // Uses NATIVE_AD_1, the same event type as the other two widgets, so only the placement id
        // distinguishes the battery widget. The log is set to an empty string, so an AdTracker
        // built from this action calls trackScreen with an empty string when the ad is viewed.
        return AdAction.newBuilder()
                .setPlacementId(NATIVE_WIDGET_PLACEMENT_ID_BATTERY)
                .setPlacementType(AdConstants.AdEvent.NATIVE_AD_1)
                .setLog("")
                .build();
    }

    /**
     * @return NATIVE_WIDGET_PLACEMENT_ID_CLEAN AdAction
     */
    public static AdAction createCleanWidgetAction() {
        Log2.ignore(TAG);
        // Built the same way as the battery action; only the placement id differs.
        return AdAction.newBuilder()
                .setPlacementId(NATIVE_WIDGET_PLACEMENT_ID_CLEAN)
                .setPlacementType(AdConstants.AdEvent.NATIVE_AD_1)
                .setLog("")
                .build();
    }

    /**
     * @return NATIVE_WIDGET_PLACEMENT_ID_DATA_CONSUMPTION AdAction
     */
    public static AdAction createDataConsumptionWidgetAction() {
        Log2.ignore(TAG);
        // Same shape as the other widget actions: NATIVE_AD_1, an empty log and its own placement
        // id.
        return AdAction.newBuilder()
                .setPlacementId(NATIVE_WIDGET_PLACEMENT_ID_DATA_CONSUMPTION)
                .setPlacementType(AdConstants.AdEvent.NATIVE_AD_1)
                .setLog("")
                .build();
    }
}
