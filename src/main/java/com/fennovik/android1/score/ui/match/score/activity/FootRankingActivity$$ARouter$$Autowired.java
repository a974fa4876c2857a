package com.fennovik.android1.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FootRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FootRankingActivity substitute = (FootRankingActivity)target;
    // Copies the "sport_type" extra of the launching intent into sportType, replacing its initial
    // empty string when the extra is present.
    substitute.sportType = substitute.getIntent().getExtras() == null ? substitute.sportType : substitute.getIntent().getExtras().getString("sport_type", substitute.sportType);
  }
}
