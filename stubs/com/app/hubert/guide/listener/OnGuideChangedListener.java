// Stand-in for NewbieGuide's OnGuideChangedListener: a(controller) when the guide is shown,
// b(controller) when it is removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void a(Controller controller);

    void b(Controller controller);
}
