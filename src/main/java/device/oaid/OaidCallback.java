/*
 * Implements onOaidGetCallback with an empty body, so it declares no fields or methods of its own.
 */
package device.oaid;

import com.gism.sdk.callback.onOaidGetCallback;

public final class OaidCallback implements onOaidGetCallback {
}
