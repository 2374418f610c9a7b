// Stand-in for the GDT ad SDK's download confirm policy, passed as a mediation extra.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
