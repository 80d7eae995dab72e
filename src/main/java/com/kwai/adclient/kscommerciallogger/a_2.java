package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

public final class a_2 {
    private com.kwai.adclient.kscommerciallogger.a.a aVu;
    private JSONObject aVw;
    private com.kwai.adclient.kscommerciallogger.a.b aVv;
    private boolean isDebug = false, aVx = false;

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final JSONObject Po() {
        return this.aVw;
    }

    public final boolean Pp() {
        return this.aVx;
    }

    private a_2() {

    }

    private void b(@NonNull c commercialModel) {
        if (aVu != null) {
            String adMediaInfo = "";
            if (commercialModel.Pr() != null) {
                adMediaInfo = commercialModel.Pr().value;
            }
            String clientEventInfo = "";
            if (commercialModel.Ps() != null) {
                clientEventInfo = commercialModel.Ps().getValue();
            }

            commercialModel.Pv();
            String point = commercialModel.Pt();
            String params = commercialModel.Pu();
            b.z(point);
            b.z(params);
        }
    }

    /**
     * 初始化函数
     */
    public final void a(@NonNull com.kwai.adclient.kscommerciallogger.a.a reporter, @NonNull com.kwai.adclient.kscommerciallogger.a.b listener, @Nullable JSONObject extra, boolean debug, boolean enabled) {
        this.aVu = reporter;
        this.aVv = listener;
        this.aVw = extra;
        this.isDebug = debug;
        this.aVx = enabled;
    }

    /**
     * 日志上报
     */
    public final void a(c commercialModel) {
        if (commercialModel == null) {
            return;
        }
        b(commercialModel);
        com.kwai.adclient.kscommerciallogger.a.b listener = aVv;
        if (listener != null) {
            listener.L(commercialModel.Pq(), commercialModel.toString());
        }
    }

    public static a_2 Pn() {
        return a.Pn();
    }

    public static final class a {
        private static a_2 aVy;

        public static a_2 Pn() {
            if (aVy == null) {
                aVy = new a_2();
            }
            return aVy;
        }
    }
}
