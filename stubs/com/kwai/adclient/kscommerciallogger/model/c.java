// Stand-in for a model class of the Kwai (Kuaishou) ad SDK's commercial logger, which no registry serves; the SDK's
// obfuscated name is kept because a_2 calls it so. Plain: it holds the values a_2 reads and logs, nothing more.
package com.kwai.adclient.kscommerciallogger.model;

public class c {

    private String type;
    private Value adMediaInfo;
    private Value clientEventInfo;
    private String point;
    private String params;
    private String biz;

    public String Pq() {
        return type;
    }

    public Value Pr() {
        return adMediaInfo;
    }

    public Value Ps() {
        return clientEventInfo;
    }

    public String Pt() {
        return point;
    }

    public String Pu() {
        return params;
    }

    public String Pv() {
        return biz;
    }

    @Override
    public String toString() {
        return "c{type=" + type + ", point=" + point + ", params=" + params + ", biz=" + biz + "}";
    }

    /** A logged value, read as a field by some callers and through getValue() by others. */
    public static class Value {
        public String value;

        public String getValue() {
            return value;
        }
    }
}
