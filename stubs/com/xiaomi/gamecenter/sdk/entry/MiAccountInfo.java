// Stand-in for Xiaomi's game center SDK: a logged-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
