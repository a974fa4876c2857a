/*
 * Copies the boolean extra "ischangeDailyTask" from the target's intent into
 * MemberActivity.changeDailyTask.
 */
package com.fennovik.android1.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.d().h(SerializationService.class);
        MemberActivity substitute = (MemberActivity) target;
        // The field's current value is the default, so a missing extra leaves it unchanged (false
        // unless set earlier).
        substitute.changeDailyTask = substitute.getIntent().getBooleanExtra("ischangeDailyTask", substitute.changeDailyTask);
    }
}
