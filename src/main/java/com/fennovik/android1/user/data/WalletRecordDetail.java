/*
 * Serializable type with no members, used by WalletFlowV1 as its list element type.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WalletRecordDetail implements Serializable {
}
