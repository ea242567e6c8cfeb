package org.ixvozo;

/**
 * Holds only static state and is final, so nothing here is per-instance and no subclass can add to
 * it. Every field starts as null by Java default, and this class never assigns one. Code that
 * reads a field before something else sets it gets null. The fields are plain statics with no
 * volatile or locking. A value written on one thread is only guaranteed visible on another after
 * some other synchronization between them.
 */
public final class FrameworkRegistry {

    /**
     * Texture and TextureRegion fields are interleaved throughout. The declared type, not the slot
     * or lower prefix, tells which one a field holds, so check the type before reassigning.
     */
    public static com.dordedor.games.framework.graphics.Texture slotA;

    public static com.dordedor.games.framework.graphics.TextureRegion slotB;

    public static com.dordedor.games.framework.graphics.TextureRegion slotC;

    public static com.dordedor.games.framework.graphics.TextureRegion slotD;

    public static com.dordedor.games.framework.graphics.TextureRegion slotE;

    public static com.dordedor.games.framework.graphics.TextureRegion slotF;

    public static com.dordedor.games.framework.graphics.TextureRegion slotG;

    public static com.dordedor.games.framework.graphics.TextureRegion slotH;

    public static com.dordedor.games.framework.graphics.TextureRegion slotI;

    public static com.dordedor.games.framework.graphics.TextureRegion slotJ;

    public static com.dordedor.games.framework.graphics.TextureRegion slotK;

    public static com.dordedor.games.framework.graphics.TextureRegion slotL;

    public static com.dordedor.games.framework.graphics.TextureRegion slotM;

    public static com.dordedor.games.framework.graphics.TextureRegion slotN;

    public static com.dordedor.games.framework.graphics.TextureRegion slotO;

    public static com.dordedor.games.framework.graphics.TextureRegion slotP;

    public static com.dordedor.games.framework.graphics.TextureRegion slotQ;

    public static com.dordedor.games.framework.graphics.TextureRegion slotR;

    public static com.dordedor.games.framework.graphics.TextureRegion slotS;

    public static com.dordedor.games.framework.graphics.TextureRegion slotT;

    /**
     * Another Texture among the regions; it is not interchangeable with the TextureRegion fields
     * around it.
     */
    public static com.dordedor.games.framework.graphics.Texture slotU;

    public static com.dordedor.games.framework.graphics.TextureRegion slotV;

    public static com.dordedor.games.framework.graphics.TextureRegion slotW;

    public static com.dordedor.games.framework.graphics.TextureRegion slotX;

    public static com.dordedor.games.framework.graphics.TextureRegion slotY;

    public static com.dordedor.games.framework.graphics.TextureRegion slotZ;

    public static com.dordedor.games.framework.graphics.Texture lowerA;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAA;

    public static com.dordedor.games.framework.graphics.Texture lowerAB;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAC;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAD;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAE;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAF;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAG;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAH;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAI;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAJ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAK;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAL;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAM;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAN;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAO;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAP;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAQ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAR;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAS;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAT;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAU;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAV;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAW;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAX;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAY;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAZ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAa;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAb;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAc;

    public static com.dordedor.games.framework.graphics.Texture lowerAd;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAe;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAf;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAg;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAh;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAi;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAj;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAk;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAl;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAm;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAn;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAo;

    public static com.dordedor.games.framework.graphics.Texture lowerAp;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAq;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAr;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAs;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAt2;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAu;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAv;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAw;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAx;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerAy;

    public static com.dordedor.games.framework.graphics.Texture lowerAz;

    public static com.dordedor.games.framework.graphics.TextureRegion slotLowerB;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBA;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBB;

    public static com.dordedor.games.framework.graphics.Texture slotBC;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBD;

    public static com.dordedor.games.framework.graphics.Texture slotBE;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBF;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBG;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBH;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBI;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBJ;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBK;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBL;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBM;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBN;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBO;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBP;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBQ;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBR;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBS;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBT;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBU;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBV;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBW;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBX;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBY;

    public static com.dordedor.games.framework.graphics.TextureRegion slotBZ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBa;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBb;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBc;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBd;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBe;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBf;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBg;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBh;

    /**
     * From here to lowerBx every field is an Animation; lowerCF further down is the only other
     * one.
     */
    public static com.dordedor.games.framework.graphics.Animation lowerBi;

    public static com.dordedor.games.framework.graphics.Animation lowerBj;

    public static com.dordedor.games.framework.graphics.Animation lowerBk;

    public static com.dordedor.games.framework.graphics.Animation lowerBl;

    public static com.dordedor.games.framework.graphics.Animation lowerBm;

    public static com.dordedor.games.framework.graphics.Animation lowerBn;

    public static com.dordedor.games.framework.graphics.Animation lowerBo;

    public static com.dordedor.games.framework.graphics.Animation lowerBp;

    public static com.dordedor.games.framework.graphics.Animation lowerBq;

    public static com.dordedor.games.framework.graphics.Animation lowerBr;

    public static com.dordedor.games.framework.graphics.Animation lowerBs;

    public static com.dordedor.games.framework.graphics.Animation lowerBt;

    public static com.dordedor.games.framework.graphics.Animation lowerBu;

    public static com.dordedor.games.framework.graphics.Animation lowerBv;

    public static com.dordedor.games.framework.graphics.Animation lowerBw;

    public static com.dordedor.games.framework.graphics.Animation lowerBx;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBy;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerBz;

    public static com.dordedor.games.framework.graphics.TextureRegion slotLowerC;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCA;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCB;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCC;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCD;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCE;

    public static com.dordedor.games.framework.graphics.Animation lowerCF;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCG;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCH;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCI;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCJ;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCK;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCL;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCM;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCN;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCO;

    public static com.dordedor.games.framework.graphics.TextureRegion slotCP;

    /**
     * The only Font field in the class.
     */
    public static com.dordedor.games.framework.graphics.Font slotCQ;

    /**
     * The only three Music fields; safeUpdate takes a Sound, so it cannot be used for these.
     */
    public static com.dordedor.games.framework.Music slotCR;

    public static com.dordedor.games.framework.Music slotCS;

    public static com.dordedor.games.framework.Music slotCT;

    /**
     * Sound fields from here to slotCZ; lowerDa and lowerDb below are the only other Sound fields.
     * Any of them can be passed to safeUpdate.
     */
    public static com.dordedor.games.framework.Sound slotCU;

    public static com.dordedor.games.framework.Sound slotCV;

    public static com.dordedor.games.framework.Sound slotCW;

    public static com.dordedor.games.framework.Sound slotCX;

    public static com.dordedor.games.framework.Sound slotCY;

    public static com.dordedor.games.framework.Sound slotCZ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCa;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCb;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCc;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCd;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCe;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCf;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCg;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCh;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCi;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCj;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCk;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCl;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCm;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCn;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCo;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCp;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCq;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCr;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCs;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCt;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCu;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCv;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCw;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCx;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCy;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerCz;

    public static com.dordedor.games.framework.graphics.TextureRegion slotLowerD;

    public static com.dordedor.games.framework.graphics.TextureRegion slotDA;

    public static com.dordedor.games.framework.graphics.TextureRegion slotDB;

    public static com.dordedor.games.framework.graphics.TextureRegion slotDC;

    public static com.dordedor.games.framework.graphics.TextureRegion slotDD;

    /**
     * These two Sound fields sit apart from slotCU to slotCZ but are the same type and handled the
     * same way by safeUpdate.
     */
    public static com.dordedor.games.framework.Sound lowerDa;

    public static com.dordedor.games.framework.Sound lowerDb;

    /**
     * Unlike every other field here this one has no public modifier. Only classes in
     * org.ixvozo can read or set it.
     */
    static com.dordedor.games.framework.graphics.TextureRegion lowerDc;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDd;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDe;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDf;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDg;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDh;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDi;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDj;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDk;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDl;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDm;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDn;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDo2;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDp;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDq;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDr;

    public static com.dordedor.games.framework.graphics.Texture lowerDs;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDt;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDu;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDv;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDw;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDx;

    public static com.dordedor.games.framework.graphics.Texture lowerDy;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerDz;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerE;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerF;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerG;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerH;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerI;

    public static com.dordedor.games.framework.graphics.Texture lowerJ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerK;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerL;

    public static com.dordedor.games.framework.graphics.Texture lowerM;

    public static com.dordedor.games.framework.graphics.Texture lowerN;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerO;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerP;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerQ;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerR;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerS;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerT;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerU;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerV;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerW;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerX;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerY;

    public static com.dordedor.games.framework.graphics.TextureRegion lowerZ;

    // Plays the sound only when sound is enabled; any failure is ignored.
    public static void safeUpdate(
            com.dordedor.games.framework.Sound component,
            float delta) {
        // The catch clause names Exception only. An Error thrown inside still propagates to the
        // caller.
        try {
            // The null check comes first, so a null component returns without doing anything and
            // without reading GameSettings.soundOn. The flag is read on every call, so changing it
            // takes effect on the next call. No state is kept between calls.
            if (component != null && GameSettings.soundOn) {
                // The float is handed to play unchanged; no range check or clamping happens here.
                component.play(delta);
            }
        } catch (Exception e) {
            // swallow
        }
    }
}
