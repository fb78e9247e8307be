package com.noah.tool.bean;

import java.util.List;

/** The server's eCPM limits: for each eCPM range, the most that is reported back. */
public class EcpmLimitConfigBean {
    public List<Backhaulvalue> backhaulvalueList;

    public static class Backhaulvalue {
        public double minEcpm;
        public double maxEcpm;
        public double backhaulvalue;
    }
}
