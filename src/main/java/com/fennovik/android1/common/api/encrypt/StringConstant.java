/*
 * Holds the domain and CDN name strings used for domain setup, each produced by
 * IStringProcessorImpl.process when the class initializes. getCdnNames gathers the seven CDN names
 * into a set. Each get...Domain method builds a fresh DomainBean on every call, pairing one domain
 * field with a CDN name and further processed strings.
 */
package com.fennovik.android1.common.api.encrypt;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.fennovik.android.IStringProcessorImpl;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {
    /**
     * Final and evaluated once during class initialization, so every reader sees the same value
     * for as long as the class stays loaded.
     */
    public static final String A_CDN = IStringProcessorImpl.process("","");
    public static final String T_CDN = IStringProcessorImpl.process("","");
    public static final String H_CDN = IStringProcessorImpl.process("","");
    public static final String H_CDN2 = IStringProcessorImpl.process("","");
    public static final String AAA_CDN = IStringProcessorImpl.process("","");
    public static final String BBB_CDN = IStringProcessorImpl.process("","");
    public static final String CCC_CDN = IStringProcessorImpl.process("","");

    /**
     * Unlike the CDN names, these fields are not final, so any code can reassign them, and the
     * getters below read whatever value a field holds at call time.
     */
    public static String appKey_pls = IStringProcessorImpl.process("","");

    public static String appKey_dev = IStringProcessorImpl.process("","");

    public static String VIDEO_LIVE_REFERER = IStringProcessorImpl.process("","");

    public static String VIDEO_LIVE_TEST =  IStringProcessorImpl.process("","");

    public static String DEV_DOMAIN = IStringProcessorImpl.process("","");

    public static String DEV_DOMAIN2 = IStringProcessorImpl.process("","");

    public static String TEST_DOMAIN = IStringProcessorImpl.process("","");

    public static String TEST_DOMAIN2 = IStringProcessorImpl.process("","");

    public static String BETA_DOMAIN = IStringProcessorImpl.process("","");

    public static String BETA_DOMAIN2 = IStringProcessorImpl.process("","");

    public static String RELEASE_DOMAIN = IStringProcessorImpl.process("","");

    public static String RELEASE_DOMAIN2 = IStringProcessorImpl.process("","");

    public static String RELEASE_DOMAIN3 = IStringProcessorImpl.process("","");

    public static String REQUEST_DOMAIN_DEV = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_TEST = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_BETA = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD_UNPKG = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD_CNPM = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD_TAOBAO = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD_TENCENT = IStringProcessorImpl.process("","");
    public static String REQUEST_DOMAIN_PRD_YARN = IStringProcessorImpl.process("","");
    public static String UPDATE_DOMAIN_PRD = IStringProcessorImpl.process("","");

    /**
     * Builds a new HashSet on each call, so changes a caller makes do not reach other callers;
     * names that compare equal collapse into one entry, so the set can hold fewer than seven
     * elements.
     */
    public static Set<String> getCdnNames(){
        Set<String> keyPool = new HashSet<>();
        keyPool.add(A_CDN);
        keyPool.add(T_CDN);
        keyPool.add(H_CDN);
        keyPool.add(AAA_CDN);
        keyPool.add(BBB_CDN);
        keyPool.add(CCC_CDN);
        keyPool.add(H_CDN2);
        return keyPool;
    }

    /**
     * Pairs DEV_DOMAIN, as read at call time, with AAA_CDN in a new DomainBean.
     */
    public static DomainBean getDevDomain(){
        return new DomainBean(DEV_DOMAIN,"",AAA_CDN,IStringProcessorImpl.process("",""));
    }

    /**
     * Test and beta getters all pass CCC_CDN; within each pair, the two getters differ only in the
     * domain field passed first.
     */
    public static DomainBean getTestDomain1(){
        return new DomainBean(TEST_DOMAIN,"",CCC_CDN,IStringProcessorImpl.process("",""));
    }

    public static DomainBean getTestDomain2(){
        return new DomainBean(TEST_DOMAIN2,"",CCC_CDN,IStringProcessorImpl.process("",""));
    }

    public static DomainBean getBetaDomain1(){
        return new DomainBean(BETA_DOMAIN,"",CCC_CDN,IStringProcessorImpl.process("",""));
    }

    public static DomainBean getBetaDomain2(){
        return new DomainBean(BETA_DOMAIN2,"",CCC_CDN,IStringProcessorImpl.process("",""));
    }

    /**
     * Release getters pass A_CDN and, unlike the others, a processed string rather than an empty
     * literal as the second DomainBean argument.
     */
    public static DomainBean getReleaseDomain1(){
        return new DomainBean(RELEASE_DOMAIN,IStringProcessorImpl.process("",""),A_CDN,IStringProcessorImpl.process("",""));
    }

    public static DomainBean getReleaseDomain2(){
        return new DomainBean(RELEASE_DOMAIN2,IStringProcessorImpl.process("",""),A_CDN,IStringProcessorImpl.process("",""));
    }

    public static DomainBean getReleaseDomain3(){
        return new DomainBean(RELEASE_DOMAIN3,IStringProcessorImpl.process("",""),A_CDN,IStringProcessorImpl.process("",""));
    }
}
