package com.alibaba.android.arouter.facade.template;

/** Stand-in for ARouter's ISyringe: fills a target's @Autowired fields (ARouter.inject). */
public interface ISyringe {
    void inject(Object target);
}
