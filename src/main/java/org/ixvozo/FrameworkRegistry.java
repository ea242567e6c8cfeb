/*
 * Keeps texture, region, animation, font, music and sound handles in public static fields of one
 * class, so any code can read or replace them by class name without passing references around. No
 * field has an initializer, and the class assigns none of them, so each field is null until other
 * code stores a value. Every reader then sees the latest value stored. The fields fall into two
 * blocks: a first block under its own names, and a second block, under short group headings, with
 * English names. The two methods play a Sound only when it is non-null and GameSettings.soundOn is
 * true, and they drop any Exception.
 */
package org.ixvozo;

/**
 * Every member is static: the asset fields plus two methods. Neither method reads a field declared
 * here; they touch only the Sound passed in and GameSettings.soundOn. Because the class is final,
 * it cannot be subclassed, so no subclass can hide these fields behind fields of the same name.
 */
public final class FrameworkRegistry {

    /**
     * Texture and TextureRegion fields are interleaved throughout. The declared type, not the
     * place, tells which one a field holds, so check the type before reassigning.
     */
    public static com.dordedor.games.framework.gl.Texture tutorial1Texture;

    /**
     * Like tutorial1Texture above, this field is static and non-final, so any class can replace it
     * at any time. A caller that copied the old reference into a local or into a field of its own
     * keeps the old object after the replacement.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ajdBalao;

    public static com.dordedor.games.framework.gl.TextureRegion ajdVoltar;

    public static com.dordedor.games.framework.gl.TextureRegion ajdEsquerda;

    public static com.dordedor.games.framework.gl.TextureRegion ajdDireita;

    public static com.dordedor.games.framework.gl.TextureRegion ajdHeroi;

    /**
     * ajd1 to ajd6 are six separate fields, not an array. Code that picks one by number must map
     * each number to a name itself, for example 4 to ajd4, and a seventh entry would need a new
     * field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ajd1;

    public static com.dordedor.games.framework.gl.TextureRegion ajd2;

    public static com.dordedor.games.framework.gl.TextureRegion ajd3;

    public static com.dordedor.games.framework.gl.TextureRegion ajd4;

    public static com.dordedor.games.framework.gl.TextureRegion ajd5;

    public static com.dordedor.games.framework.gl.TextureRegion ajd6;

    public static com.dordedor.games.framework.gl.TextureRegion ajudaSandBox;

    public static com.dordedor.games.framework.gl.TextureRegion splashVitoria;

    public static com.dordedor.games.framework.gl.TextureRegion btRetry;

    public static com.dordedor.games.framework.gl.TextureRegion btGotoNv;

    public static com.dordedor.games.framework.gl.TextureRegion btPlayAgain;

    public static com.dordedor.games.framework.gl.TextureRegion btEmFrente;

    public static com.dordedor.games.framework.gl.TextureRegion baseVerde;

    public static com.dordedor.games.framework.gl.TextureRegion anelVerde;

    /**
     * No field in this class has an initializer. So where a field is declared, here between
     * anelVerde and anelAmarelo, has no effect on when it gets its value or on its neighbours, and
     * moving declarations around changes no behaviour.
     */
    public static com.dordedor.games.framework.gl.Texture tutorial2Texture;

    public static com.dordedor.games.framework.gl.TextureRegion anelAmarelo;

    public static com.dordedor.games.framework.gl.TextureRegion iconSaveLoad;

    public static com.dordedor.games.framework.gl.TextureRegion iconSound;

    public static com.dordedor.games.framework.gl.TextureRegion iconHelp;

    public static com.dordedor.games.framework.gl.TextureRegion iconSave;

    public static com.dordedor.games.framework.gl.Texture elementosEcraTexture;

    public static com.dordedor.games.framework.gl.TextureRegion iconDelete;

    public static com.dordedor.games.framework.gl.Texture historiaTexture;

    public static com.dordedor.games.framework.gl.TextureRegion iconUndoAll;

    public static com.dordedor.games.framework.gl.TextureRegion baseBotaoSandBoxOptions;

    /**
     * botaoSomOn and botaoSomOff are an On/Off pair, and nothing in this class chooses between
     * them. safeUpdate reads GameSettings.soundOn but never reads either region, so showing the
     * one that matches that flag is not done here.
     */
    public static com.dordedor.games.framework.gl.TextureRegion botaoSomOn;

    public static com.dordedor.games.framework.gl.TextureRegion botaoSomOff;

    public static com.dordedor.games.framework.gl.TextureRegion baseBotaoPeq;

    public static com.dordedor.games.framework.gl.TextureRegion baseBotaoGra;

    public static com.dordedor.games.framework.gl.TextureRegion slotSaveLoad;

    public static com.dordedor.games.framework.gl.TextureRegion baseVerdeLonga;

    public static com.dordedor.games.framework.gl.TextureRegion historiaRegion1;

    public static com.dordedor.games.framework.gl.TextureRegion historiaRegion2;

    public static com.dordedor.games.framework.gl.TextureRegion textToUpgrade;

    public static com.dordedor.games.framework.gl.TextureRegion btUpgradeFull;

    public static com.dordedor.games.framework.gl.TextureRegion bloqueado;

    /**
     * cap1, cap2 and cap3 follow the same numbered-field pattern as ajd1 to ajd6. No array backs
     * them, so an index of 1, 2 or 3 must be turned into one of these names, and any other index
     * has no field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion cap1;

    public static com.dordedor.games.framework.gl.TextureRegion cap2;

    public static com.dordedor.games.framework.gl.TextureRegion cap3;

    public static com.dordedor.games.framework.gl.TextureRegion gradeBloqueado;

    public static com.dordedor.games.framework.gl.TextureRegion pretoUp;

    public static com.dordedor.games.framework.gl.TextureRegion lilasUp;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseTitulo12;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseLite;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseBeta;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseCopa;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseTronco;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseInimigosAtrasPedra;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseChao;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseErvaFrente;

    public static com.dordedor.games.framework.gl.Texture capitulosTexture;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseErvaTras;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseErvaSubterraneo;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseErvaSubterraneoFundo;

    /**
     * fundoObjUniversalTopo1 to Topo3 and fundoObjUniversalBase1 to Base3 below form two sets of
     * three with matching suffixes. Nothing here makes a Topo and the Base with the same number
     * get assigned together, so one can already hold a region while its partner is still null.
     */
    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalTopo1;

    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalTopo2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalTopo3;

    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalBase1;

    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalBase2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoObjUniversalBase3;

    /**
     * The unsuffixed fundoClaroAzulEscuro starts a set that fundoClaroAzulEscuro2 and
     * fundoClaroAzulEscuro3 continue; fundoClaroVerde and the three fundoCamadaVerde fields follow
     * the same scheme. Code that picks a variant by number must map 1 to the unsuffixed name, 2 to
     * the name ending in 2 and 3 to the name ending in 3.
     */
    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroAzulEscuro;

    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroVerde;

    public static com.dordedor.games.framework.gl.Texture aspectoTexture;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTrasSemTopo;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTras;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeIntermedia;

    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroAzulEscuro2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroVerde2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTrasSemTopo2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTras2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeIntermedia2;

    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroAzulEscuro3;

    /**
     * fundosClaroTexture, fundosClaro2Texture and fundosClaro3Texture use the same numbering, with
     * the first name unsuffixed. The declarations do not tie any of these textures to the fundo
     * regions declared around them.
     */
    public static com.dordedor.games.framework.gl.Texture fundosClaroTexture;

    public static com.dordedor.games.framework.gl.TextureRegion fundoClaroVerde3;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTrasSemTopo3;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeTras3;

    public static com.dordedor.games.framework.gl.Texture fundosClaro2Texture;

    public static com.dordedor.games.framework.gl.TextureRegion fundoCamadaVerdeIntermedia3;

    public static com.dordedor.games.framework.gl.Texture fundosClaro3Texture;

    public static com.dordedor.games.framework.gl.TextureRegion fundoEscuro;

    public static com.dordedor.games.framework.gl.TextureRegion painel2pr3;

    public static com.dordedor.games.framework.gl.TextureRegion painel3pr3;

    /**
     * From here to laranjaFelizFechados, thirteen base names each appear as a consecutive pair,
     * one ending in Abertos and one in Fechados. Every Animation from laranjaFelizAnimacao to
     * capaceteAnimacao shares its base name with such a pair, counting the three pairs declared
     * after that block.
     */
    public static com.dordedor.games.framework.gl.TextureRegion kingAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion kingFechados;

    public static com.dordedor.games.framework.gl.TextureRegion roxoAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion roxoFechados;

    public static com.dordedor.games.framework.gl.TextureRegion vermelhoAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion vermelhoFechados;

    public static com.dordedor.games.framework.gl.TextureRegion pretoAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion pretoFechados;

    public static com.dordedor.games.framework.gl.TextureRegion redondoAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion redondoFechados;

    public static com.dordedor.games.framework.gl.TextureRegion capaceteAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion capaceteFechados;

    public static com.dordedor.games.framework.gl.TextureRegion tomateFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion tomateFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion macaFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion macaFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion cocoFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion cocoFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion limaoFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion limaoFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion melanciaFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion melanciaFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion pessegoFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion pessegoFelizFechados;

    public static com.dordedor.games.framework.gl.TextureRegion laranjaFelizAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion laranjaFelizFechados;

    /**
     * From here to capaceteAnimacao every field is an Animation; ganhoAnimacao further down is the
     * only other one that the loader builds.
     */
    public static com.dordedor.games.framework.gl.Animation laranjaFelizAnimacao;

    /**
     * Suppose an Animation here was created from the Abertos and Fechados regions that share its
     * base name. Reassigning those region fields later does not change the Animation, because the
     * Animation and the fields hold separate references, so both would have to be replaced
     * together.
     */
    public static com.dordedor.games.framework.gl.Animation laranjaTristeAnimacao;

    public static com.dordedor.games.framework.gl.Animation inimigoExtraAnimacao;

    public static com.dordedor.games.framework.gl.Animation mrHydeAnimacao;

    public static com.dordedor.games.framework.gl.Animation macaFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation tomateFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation cocoFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation limaoFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation melanciaFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation pessegoFelizAnimacao;

    public static com.dordedor.games.framework.gl.Animation kingAnimacao;

    public static com.dordedor.games.framework.gl.Animation roxoAnimacao;

    public static com.dordedor.games.framework.gl.Animation pretoAnimacao;

    public static com.dordedor.games.framework.gl.Animation vermelhoAnimacao;

    public static com.dordedor.games.framework.gl.Animation redondoAnimacao;

    public static com.dordedor.games.framework.gl.Animation capaceteAnimacao;

    /**
     * laranjaTriste, mrHyde and inimigoExtra are the three Abertos/Fechados pairs declared after
     * the Animation block rather than with the thirteen above. Their matching Animacao fields are
     * laranjaTristeAnimacao, mrHydeAnimacao and inimigoExtraAnimacao.
     */
    public static com.dordedor.games.framework.gl.TextureRegion laranjaTristeAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion laranjaTristeFechados;

    public static com.dordedor.games.framework.gl.TextureRegion mrHydeAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion mrHydeFechados;

    public static com.dordedor.games.framework.gl.TextureRegion inimigoExtraAbertos;

    public static com.dordedor.games.framework.gl.TextureRegion inimigoExtraFechados;

    /**
     * grelhaGray, grelhaOuro, grelhaPurpura and grelhaVermelho are four regions sharing one
     * prefix. ganhoAnimacao is declared among them but has no effect on them, and only the suffix
     * tells the four apart.
     */
    public static com.dordedor.games.framework.gl.TextureRegion grelhaGray;

    public static com.dordedor.games.framework.gl.TextureRegion grelhaOuro;

    public static com.dordedor.games.framework.gl.Animation ganhoAnimacao;

    public static com.dordedor.games.framework.gl.TextureRegion grelhaPurpura;

    public static com.dordedor.games.framework.gl.TextureRegion grelhaVermelho;

    /**
     * nv7Frase1 and nv8Frase1 are declared before nv1Frase1 and nv1Frase2. Because the fields are
     * independent, their order carries no meaning. Only the nv1 prefix has a second Frase field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion nv7Frase1;

    public static com.dordedor.games.framework.gl.TextureRegion nv8Frase1;

    public static com.dordedor.games.framework.gl.TextureRegion nv1Frase1;

    public static com.dordedor.games.framework.gl.TextureRegion nv1Frase2;

    public static com.dordedor.games.framework.gl.TextureRegion alvoVerde;

    public static com.dordedor.games.framework.gl.TextureRegion contornoNegro;

    public static com.dordedor.games.framework.gl.TextureRegion itVarMaoApontador;

    public static com.dordedor.games.framework.gl.TextureRegion ecrVoltar;

    /**
     * The only Font field that the loader creates.
     */
    public static com.dordedor.games.framework.gl.Font textoFont;

    /**
     * The only three Music fields that are loaded; safeUpdate takes a Sound, so it cannot be used for these.
     */
    public static com.dordedor.games.framework.Music musicaModoJogo;

    public static com.dordedor.games.framework.Music musicaModoEscolha;

    /**
     * This class applies no GameSettings.soundOn check to these Music handles, because safeUpdate
     * and playSound accept only a Sound. Any such check before starting them has to happen where
     * they are played.
     */
    public static com.dordedor.games.framework.Music storyMusic;

    /**
     * Sound fields from here to somPerdeu; somVitoria and somHeroiMorteInimigo below are the only
     * other Sound fields that are loaded. Any of them can be passed to safeUpdate.
     */
    public static com.dordedor.games.framework.Sound somBotaoClique;

    public static com.dordedor.games.framework.Sound somHeroiLibertaAmigo;

    public static com.dordedor.games.framework.Sound somHeroiRecolheAnel;

    public static com.dordedor.games.framework.Sound somInicioSimulacao;

    public static com.dordedor.games.framework.Sound somMrHyde;

    public static com.dordedor.games.framework.Sound somPerdeu;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBasePlay;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseSandBox;

    /**
     * ecrBaseSomOn and ecrBaseSomOff are a second On/Off pair besides botaoSomOn and botaoSomOff,
     * and soundOnRegion and soundOffRegion further down make a third. All six are independent
     * fields that are set one by one.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseSomOn;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseSomOff;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBasePartilhar;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseComprar;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseBotao;

    /**
     * ecrJogoRotacaoDireita, ecrJogoRotacaoEsquerda and ecrJogoRotacaoNeutro form a triple. Their
     * suffixes recur in ecrJogoBtRotNeutro, ecrJogoBtRotEsquerda and ecrJogoBtRotDireita below,
     * and the three motor button regions of the English block form a similar triple. Each triple
     * is assigned separately.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoRotacaoDireita;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoRotacaoEsquerda;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoRotacaoNeutro;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtPlay;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtPause;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtUndo;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtZoomIn;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtZoomOut;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseBtBarraBase;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseBtBarraBorracha;

    /**
     * This triple lists the same three suffixes in the reverse order of the ecrJogoRotacao triple
     * above. Declaration order has no meaning, so code must match a Direita to a Direita by name,
     * not by position.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtRotNeutro;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtRotEsquerda;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtRotDireita;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoBtOpcoes;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoHint;

    public static com.dordedor.games.framework.gl.TextureRegion ecrJogoEstrelaCaminho;

    public static com.dordedor.games.framework.gl.TextureRegion ecrQuadradoPreto;

    public static com.dordedor.games.framework.gl.TextureRegion ecrQuadradoAzulEscuro;

    public static com.dordedor.games.framework.gl.TextureRegion ecrQuadradoVerde;

    public static com.dordedor.games.framework.gl.TextureRegion ecrQuadradoLaranja;

    /**
     * msgPoints10, msgPoints50, msgPoints100 and msgPoints200 are four separate fields. Nothing
     * here maps a number to one of them, so a value such as 150 has no matching field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion msgPoints10;

    public static com.dordedor.games.framework.gl.TextureRegion msgPoints50;

    public static com.dordedor.games.framework.gl.TextureRegion msgPoints100;

    public static com.dordedor.games.framework.gl.TextureRegion msgPoints200;

    /**
     * These two Sound fields sit apart from the six above but are the same type and handled the
     * same way by safeUpdate.
     */
    public static com.dordedor.games.framework.Sound somVitoria;

    public static com.dordedor.games.framework.Sound somHeroiMorteInimigo;

    /**
     * Unlike every other field here this one has no public modifier. Only classes in
     * org.ixvozo can read or set it.
     */
    static com.dordedor.games.framework.gl.TextureRegion msgOranjeyde;

    public static com.dordedor.games.framework.gl.TextureRegion msgWin;

    public static com.dordedor.games.framework.gl.TextureRegion msgFail;

    public static com.dordedor.games.framework.gl.TextureRegion msgGetReady;

    /**
     * msg3, msg2, msg1 and msg0 are declared in descending order. With no array or lookup here,
     * the caller must map a number from 3 down to 0 to one of them, and 4 or -1 has no field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion msg3;

    public static com.dordedor.games.framework.gl.TextureRegion msg2;

    public static com.dordedor.games.framework.gl.TextureRegion msg1;

    public static com.dordedor.games.framework.gl.TextureRegion msg0;

    public static com.dordedor.games.framework.gl.TextureRegion msgMenos10;

    public static com.dordedor.games.framework.gl.TextureRegion nuvemBoom;

    /**
     * ganhoFrame1, ganhoFrame2 and ganhoFrame3 share the ganho prefix with ganhoAnimacao above,
     * but the declarations do not link them. Replacing a frame field leaves ganhoAnimacao holding
     * whatever it held before.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ganhoFrame1;

    public static com.dordedor.games.framework.gl.TextureRegion ganhoFrame2;

    public static com.dordedor.games.framework.gl.TextureRegion ganhoFrame3;

    public static com.dordedor.games.framework.gl.TextureRegion grlAzulBarra;

    public static com.dordedor.games.framework.gl.TextureRegion grlAzulCircular;

    /**
     * grlAzulBarraSbox and grlAzulCircularSbox repeat grlAzulBarra and grlAzulCircular with an
     * added Sbox suffix. The four fields are assigned one by one, so one pair may be set while the
     * other is still null.
     */
    public static com.dordedor.games.framework.gl.TextureRegion grlAzulBarraSbox;

    public static com.dordedor.games.framework.gl.Texture fundosEscurosTexture;

    public static com.dordedor.games.framework.gl.TextureRegion grlAzulCircularSbox;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseFaceBook;

    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseGogglePlus;

    public static com.dordedor.games.framework.gl.TextureRegion iconInf;

    public static com.dordedor.games.framework.gl.TextureRegion iconBrinca;

    public static com.dordedor.games.framework.gl.Texture personagensTexture;

    public static com.dordedor.games.framework.gl.TextureRegion iconApagar;

    public static com.dordedor.games.framework.gl.TextureRegion iconFrutos;

    public static com.dordedor.games.framework.gl.TextureRegion iconPassaros;

    public static com.dordedor.games.framework.gl.TextureRegion iconCirculosBarras;

    public static com.dordedor.games.framework.gl.TextureRegion iconTerreno;

    public static com.dordedor.games.framework.gl.TextureRegion iconAneis;

    public static com.dordedor.games.framework.gl.Texture itemsTexture;

    /**
     * ecrBaseBotao2 is its own field, with no link in code to ecrBaseBotao. The 2 suffix ties
     * nothing together, and either field can be null while the other is set.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ecrBaseBotao2;

    public static com.dordedor.games.framework.gl.TextureRegion textoLembretes;

    public static com.dordedor.games.framework.gl.Texture textoTexture;

    public static com.dordedor.games.framework.gl.Texture sandBoxTexture;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxBaseTopo;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxBase;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxPartilhar;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxEliminar;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxAbrir;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxSeta;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxNovo;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxVoltar;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxBaseParaImagem;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxBaseBarra;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxEditarNome;

    public static com.dordedor.games.framework.gl.TextureRegion sandBoxIndicatorBarra;

    /*
     * The names under which the screens, LevelData and ControlPanel read the loaded assets. Each
     * holds the same object as the loader's field it is set from: SplashScreen sets it once, in the
     * stage that loads that field.
     */
    // help screen (tutorial atlases)
    public static com.dordedor.games.framework.gl.Texture helpTexture;
    /**
     * helpTexture and helpTexture2 are two separate Texture fields in this group. Nothing here
     * says which of the help regions below belongs to which texture.
     */
    public static com.dordedor.games.framework.gl.Texture helpTexture2;
    public static com.dordedor.games.framework.gl.TextureRegion helpFrameRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpLogoRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpPrevRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpNextRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpBackRegion;
    /**
     * helpPage1Region to helpPage7Region are seven numbered fields with no array behind them.
     * Paging through them means mapping an index from 1 to 7 onto these names, and an index of 0
     * or 8 has no field.
     */
    public static com.dordedor.games.framework.gl.TextureRegion helpPage1Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage2Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage3Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage4Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage5Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage6Region;
    public static com.dordedor.games.framework.gl.TextureRegion helpPage7Region;

    // in-level options, level complete and sandbox options (screen elements atlas)
    public static com.dordedor.games.framework.gl.Texture uiTexture;
    public static com.dordedor.games.framework.gl.TextureRegion boardRegion;
    public static com.dordedor.games.framework.gl.TextureRegion playIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion nextIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion nextLevelRegion;
    public static com.dordedor.games.framework.gl.TextureRegion panelRegion;
    /**
     * fullStarRegion and emptyStarRegion are one pair, and starOnRegion and starOffRegion below
     * are another, independent pair. Assigning one pair leaves the other untouched and possibly
     * still null.
     */
    public static com.dordedor.games.framework.gl.TextureRegion fullStarRegion;
    public static com.dordedor.games.framework.gl.TextureRegion emptyStarRegion;
    public static com.dordedor.games.framework.gl.TextureRegion starOnRegion;
    public static com.dordedor.games.framework.gl.TextureRegion starOffRegion;
    public static com.dordedor.games.framework.gl.TextureRegion optionsPanelRegion;
    public static com.dordedor.games.framework.gl.TextureRegion titlePanelRegion;
    public static com.dordedor.games.framework.gl.TextureRegion buttonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion buttonBackgroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion saveLoadIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion clearIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion soundOnRegion;
    public static com.dordedor.games.framework.gl.TextureRegion soundOffRegion;
    public static com.dordedor.games.framework.gl.TextureRegion undoIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion resetIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion optionsIconRegion;

    // story screen
    public static com.dordedor.games.framework.gl.Texture storyTexture;
    /**
     * storyIntroRegion and storyEndRegion are the only regions in the story group. Each is null
     * until something assigns it, and afterwards holds whatever was assigned last.
     */
    public static com.dordedor.games.framework.gl.TextureRegion storyIntroRegion;
    public static com.dordedor.games.framework.gl.TextureRegion storyEndRegion;

    // chapter select, title, upgrade and level select arrows (chapters atlas)
    public static com.dordedor.games.framework.gl.Texture menuTexture;
    /**
     * upgradeTexture and arrowTexture are listed beside menuTexture. The group heading is only a
     * comment, so the declarations themselves group nothing and share no value.
     */
    public static com.dordedor.games.framework.gl.Texture upgradeTexture;
    public static com.dordedor.games.framework.gl.Texture arrowTexture;
    public static com.dordedor.games.framework.gl.TextureRegion upgradeRegion;
    public static com.dordedor.games.framework.gl.TextureRegion titleRegion;
    public static com.dordedor.games.framework.gl.TextureRegion marketButtonRegion;
    /**
     * leftArrowRegion and rightArrowRegion, and prevArrowRegion and nextArrowRegion after them,
     * are two independent arrow pairs. Reassigning a field in one pair does not change the other
     * pair.
     */
    public static com.dordedor.games.framework.gl.TextureRegion leftArrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion rightArrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion prevArrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion nextArrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion chapterOverlayRegion;
    public static com.dordedor.games.framework.gl.TextureRegion chapterBadgeRegion;

    // menu frames, level terrain and walls (scenery atlas)
    public static com.dordedor.games.framework.gl.Texture frameTexture;
    public static com.dordedor.games.framework.gl.Texture levelSelectTexture;
    public static com.dordedor.games.framework.gl.Texture sceneTexture;
    public static com.dordedor.games.framework.gl.Texture wallsTexture;
    public static com.dordedor.games.framework.gl.Texture terrainTexture;
    public static com.dordedor.games.framework.gl.TextureRegion bannerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion leftWallRegion;
    public static com.dordedor.games.framework.gl.TextureRegion topWallRegion;
    public static com.dordedor.games.framework.gl.TextureRegion floorRegion;
    public static com.dordedor.games.framework.gl.TextureRegion sideWallRegion;
    public static com.dordedor.games.framework.gl.TextureRegion ceilingRegion;
    public static com.dordedor.games.framework.gl.TextureRegion undergroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion buildingsRegion;
    public static com.dordedor.games.framework.gl.TextureRegion grassRegion;
    public static com.dordedor.games.framework.gl.TextureRegion grassFrontRegion;
    /**
     * level10000Scene to level21001Scene are individual fields named by number. Nothing here looks
     * up a field from a number, so the caller must map each number that needs a scene to its field
     * by name.
     */
    public static com.dordedor.games.framework.gl.TextureRegion level10000Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level10001Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level10002Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level20100Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level20101Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level20110Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level20111Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level21000Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level21001Scene;
    /**
     * terrain20100Region to terrain21001Region carry the same six numeric suffixes as
     * level20100Scene to level21001Scene. Only the name links a terrain field to a scene field, so
     * renaming one leaves the other as it was.
     */
    public static com.dordedor.games.framework.gl.TextureRegion terrain20100Region;
    public static com.dordedor.games.framework.gl.TextureRegion terrain20101Region;
    public static com.dordedor.games.framework.gl.TextureRegion terrain20110Region;
    public static com.dordedor.games.framework.gl.TextureRegion terrain20111Region;
    public static com.dordedor.games.framework.gl.TextureRegion terrain21000Region;
    public static com.dordedor.games.framework.gl.TextureRegion terrain21001Region;

    // backgrounds and layers (light backgrounds)
    public static com.dordedor.games.framework.gl.Texture backgroundTexture;
    /**
     * The sky set, skyTexture, skyTexture2 and skyTexture3, leaves its first member unsuffixed,
     * while the world set counts from world1Texture to world3Texture. Because the two schemes
     * differ, one number cannot select a member of both sets the same way.
     */
    public static com.dordedor.games.framework.gl.Texture skyTexture;
    public static com.dordedor.games.framework.gl.Texture layersTexture;
    public static com.dordedor.games.framework.gl.Texture overlayTexture;
    public static com.dordedor.games.framework.gl.Texture backdropTexture;
    public static com.dordedor.games.framework.gl.Texture world1Texture;
    public static com.dordedor.games.framework.gl.Texture skyTexture2;
    public static com.dordedor.games.framework.gl.Texture world2Texture;
    public static com.dordedor.games.framework.gl.Texture skyTexture3;
    public static com.dordedor.games.framework.gl.Texture world3Texture;
    /**
     * backgroundRegion and hillsRegion start unsuffixed and continue with 2 and 3. This follows
     * the sky textures' scheme rather than the world1 to world3 one.
     */
    public static com.dordedor.games.framework.gl.TextureRegion backgroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backgroundRegion2;
    public static com.dordedor.games.framework.gl.TextureRegion backgroundRegion3;
    public static com.dordedor.games.framework.gl.TextureRegion hillsRegion;
    public static com.dordedor.games.framework.gl.TextureRegion hillsRegion2;
    public static com.dordedor.games.framework.gl.TextureRegion hillsRegion3;
    /**
     * The Upper and Lower regions come in three pairs: upperLayerRegion with lowerLayerRegion,
     * overlayUpperRegion with overlayLowerRegion, and backdropUpperRegion with
     * backdropLowerRegion. backdropRegion stands alone, and each field is set separately.
     */
    public static com.dordedor.games.framework.gl.TextureRegion upperLayerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion overlayUpperRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backdropUpperRegion;
    public static com.dordedor.games.framework.gl.TextureRegion lowerLayerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion overlayLowerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backdropLowerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backdropRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpBackgroundRegion;
    /**
     * world1BackgroundRegion to world3BottomRegion count from 1, like the world textures. Each of
     * the three numbers has a Background region and a Bottom region.
     */
    public static com.dordedor.games.framework.gl.TextureRegion world1BackgroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion world1BottomRegion;
    public static com.dordedor.games.framework.gl.TextureRegion world2BackgroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion world2BottomRegion;
    public static com.dordedor.games.framework.gl.TextureRegion world3BackgroundRegion;
    public static com.dordedor.games.framework.gl.TextureRegion world3BottomRegion;

    // level pieces, fruits, birds, covers and their animations (characters atlas)
    public static com.dordedor.games.framework.gl.Texture fruitsTexture;
    public static com.dordedor.games.framework.gl.Texture mainLevelsTexture;
    public static com.dordedor.games.framework.gl.TextureRegion ballRegion;
    public static com.dordedor.games.framework.gl.TextureRegion fruitsPanelRegion;
    public static com.dordedor.games.framework.gl.TextureRegion smallPanelRegion;
    /**
     * level1Scene to level203Scene are single fields per number. level1 is the only number here
     * with four hint Animations, level1FirstHint to level1FourthHint; every other numbered hint
     * field stands alone for its number.
     */
    public static com.dordedor.games.framework.gl.TextureRegion level1Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level7Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level19Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level31Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level34Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level37Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level40Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level50Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level62Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level200Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level201Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level202Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level203Scene;
    /**
     * fruitType7Region to fruitType40Region use the same six suffixes as level7Scene to
     * level40Scene and level7Hint to level40Hint. The name is the only link between them, so
     * renaming one field leaves the others unchanged.
     */
    public static com.dordedor.games.framework.gl.TextureRegion fruitType7Region;
    public static com.dordedor.games.framework.gl.TextureRegion fruitType19Region;
    public static com.dordedor.games.framework.gl.TextureRegion fruitType31Region;
    public static com.dordedor.games.framework.gl.TextureRegion fruitType34Region;
    public static com.dordedor.games.framework.gl.TextureRegion fruitType37Region;
    public static com.dordedor.games.framework.gl.TextureRegion fruitType40Region;
    /**
     * birdType50Region to birdType65Region share their six suffixes with level50Hint to
     * level65Hint. Among the scene fields for that range, only level50Scene and level62Scene are
     * declared.
     */
    public static com.dordedor.games.framework.gl.TextureRegion birdType50Region;
    public static com.dordedor.games.framework.gl.TextureRegion birdType53Region;
    public static com.dordedor.games.framework.gl.TextureRegion birdType56Region;
    public static com.dordedor.games.framework.gl.TextureRegion birdType59Region;
    public static com.dordedor.games.framework.gl.TextureRegion birdType62Region;
    public static com.dordedor.games.framework.gl.TextureRegion birdType65Region;
    public static com.dordedor.games.framework.gl.TextureRegion coverNormalRegion;
    public static com.dordedor.games.framework.gl.TextureRegion coverLooseRegion;
    public static com.dordedor.games.framework.gl.TextureRegion coverPowerRegion;
    /**
     * The ball, bird and fruit Animation fields from here to fruitFallAnimation start null like
     * every other field. Calling a method on one before it is assigned throws a
     * NullPointerException.
     */
    public static com.dordedor.games.framework.gl.Animation ballAnimation;
    public static com.dordedor.games.framework.gl.Animation ballSadAnimation;
    public static com.dordedor.games.framework.gl.Animation ballPowerAnimation;
    public static com.dordedor.games.framework.gl.Animation ballBlinkAnimation;
    public static com.dordedor.games.framework.gl.Animation ballSleepAnimation;
    public static com.dordedor.games.framework.gl.Animation ballRollAnimation;
    public static com.dordedor.games.framework.gl.Animation birdIdleAnimation;
    public static com.dordedor.games.framework.gl.Animation birdFlyAnimation;
    public static com.dordedor.games.framework.gl.Animation birdHitAnimation;
    public static com.dordedor.games.framework.gl.Animation birdFallAnimation;
    public static com.dordedor.games.framework.gl.Animation fruitIdleAnimation;
    public static com.dordedor.games.framework.gl.Animation fruitShineAnimation;
    public static com.dordedor.games.framework.gl.Animation fruitHitAnimation;
    public static com.dordedor.games.framework.gl.Animation fruitFallAnimation;
    public static com.dordedor.games.framework.gl.Animation level1FirstHint;
    public static com.dordedor.games.framework.gl.Animation level1SecondHint;
    public static com.dordedor.games.framework.gl.Animation level1ThirdHint;
    public static com.dordedor.games.framework.gl.Animation level1FourthHint;
    public static com.dordedor.games.framework.gl.Animation level7Hint;
    public static com.dordedor.games.framework.gl.Animation level19Hint;
    public static com.dordedor.games.framework.gl.Animation level31Hint;
    public static com.dordedor.games.framework.gl.Animation level34Hint;
    public static com.dordedor.games.framework.gl.Animation level37Hint;
    public static com.dordedor.games.framework.gl.Animation level40Hint;
    public static com.dordedor.games.framework.gl.Animation level50Hint;
    public static com.dordedor.games.framework.gl.Animation level53Hint;
    public static com.dordedor.games.framework.gl.Animation level56Hint;
    public static com.dordedor.games.framework.gl.Animation level59Hint;
    public static com.dordedor.games.framework.gl.Animation level62Hint;
    public static com.dordedor.games.framework.gl.Animation level65Hint;

    // toolbar, messages, grid, motors and rings (items atlas)
    public static com.dordedor.games.framework.gl.Texture buttonsTexture;
    /**
     * buttonTexture and buttonsTexture differ by a single letter, and that letter is all that
     * tells the two Texture fields apart. Check which of the two a caller reads before reassigning
     * either.
     */
    public static com.dordedor.games.framework.gl.Texture buttonTexture;
    public static com.dordedor.games.framework.gl.Texture shareTexture;
    public static com.dordedor.games.framework.gl.Texture specialLevelsTexture;
    public static com.dordedor.games.framework.gl.TextureRegion shareIconRegion;
    public static com.dordedor.games.framework.gl.TextureRegion backButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion levelButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion toolSlotRegion;
    public static com.dordedor.games.framework.gl.TextureRegion selectedRegion;
    public static com.dordedor.games.framework.gl.TextureRegion highlightRegion;
    public static com.dordedor.games.framework.gl.TextureRegion hintArrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion hintTextRegion;
    public static com.dordedor.games.framework.gl.TextureRegion hintPlayRegion;
    /**
     * hintLevel7Region and hintLevel8Region carry the same numbers as nv7Frase1 and nv8Frase1 in
     * the first block. They are separate fields, and each must be assigned on its own.
     */
    public static com.dordedor.games.framework.gl.TextureRegion hintLevel7Region;
    public static com.dordedor.games.framework.gl.TextureRegion hintLevel8Region;
    public static com.dordedor.games.framework.gl.TextureRegion playRegion;
    public static com.dordedor.games.framework.gl.TextureRegion stopRegion;
    public static com.dordedor.games.framework.gl.TextureRegion undoButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion zoomInButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion zoomOutButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion solidBarButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion rubberBarButtonRegion;
    /**
     * rightMotorButtonRegion, leftMotorButtonRegion and neutralMotorButtonRegion form this block's
     * direction triple. As with the two ecrJogo triples, each member is set on its own.
     */
    public static com.dordedor.games.framework.gl.TextureRegion rightMotorButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion leftMotorButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion neutralMotorButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion optionsButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion helpButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion trailDotRegion;
    public static com.dordedor.games.framework.gl.TextureRegion sandboxPlayRegion;
    public static com.dordedor.games.framework.gl.TextureRegion deleteButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion fruitsButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion birdsButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion gridButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion terrainButtonRegion;
    public static com.dordedor.games.framework.gl.TextureRegion ringsButtonRegion;
    /**
     * plus10Region, plus100Region and plus200Region are three fields. The msgPoints set above has
     * a 50 variant and this set has none, so a number-to-field mapping written for msgPoints
     * cannot be reused here unchanged.
     */
    public static com.dordedor.games.framework.gl.TextureRegion plus10Region;
    public static com.dordedor.games.framework.gl.TextureRegion plus100Region;
    public static com.dordedor.games.framework.gl.TextureRegion plus200Region;
    public static com.dordedor.games.framework.gl.TextureRegion powerUpRegion;
    public static com.dordedor.games.framework.gl.TextureRegion levelClearedRegion;
    public static com.dordedor.games.framework.gl.TextureRegion tryAgainRegion;
    public static com.dordedor.games.framework.gl.TextureRegion readyRegion;
    /**
     * count3Region, count2Region and count1Region are three fields. msg3 to msg0 in the first
     * block include a 0 variant, but this set has no count0Region, so a mapping from the msg set
     * must not expect one.
     */
    public static com.dordedor.games.framework.gl.TextureRegion count3Region;
    public static com.dordedor.games.framework.gl.TextureRegion count2Region;
    public static com.dordedor.games.framework.gl.TextureRegion count1Region;
    public static com.dordedor.games.framework.gl.TextureRegion lostPointsRegion;
    public static com.dordedor.games.framework.gl.TextureRegion explosionRegion;
    public static com.dordedor.games.framework.gl.TextureRegion gridBarRegion;
    public static com.dordedor.games.framework.gl.TextureRegion gridPinRegion;
    public static com.dordedor.games.framework.gl.TextureRegion blockedBarRegion;
    public static com.dordedor.games.framework.gl.TextureRegion blockedPinRegion;
    public static com.dordedor.games.framework.gl.TextureRegion blockedRegion;
    public static com.dordedor.games.framework.gl.TextureRegion pinRegion;
    /**
     * level100Scene to level113Scene and level112AlternateScene are individual fields. level112 is
     * the only number with two scene fields, and this class does not decide which of the two
     * applies.
     */
    public static com.dordedor.games.framework.gl.TextureRegion level100Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level103Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level106Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level109Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level110Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level112Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level113Scene;
    public static com.dordedor.games.framework.gl.TextureRegion level112AlternateScene;
    /**
     * ringRegion and ringCoverRegion are separate from ringAnimation and ringSpinAnimation below.
     * Reassigning any one of the four leaves the other three unchanged.
     */
    public static com.dordedor.games.framework.gl.TextureRegion ringRegion;
    public static com.dordedor.games.framework.gl.TextureRegion ringCoverRegion;
    /**
     * level2000Scene and level2000Hint are the only scene and hint pair declared in this group.
     * Despite the shared number, they are independent fields.
     */
    public static com.dordedor.games.framework.gl.TextureRegion level2000Scene;
    public static com.dordedor.games.framework.gl.Animation level2000Hint;
    public static com.dordedor.games.framework.gl.Animation ringAnimation;
    public static com.dordedor.games.framework.gl.Animation ringSpinAnimation;
    public static com.dordedor.games.framework.gl.Animation starAnimation;

    // text
    public static com.dordedor.games.framework.gl.Texture fontTexture;
    /**
     * font is a separate Font field from textoFont. Both start null, and setting one leaves the
     * other null until it is assigned too.
     */
    public static com.dordedor.games.framework.gl.Font font;

    // music
    public static com.dordedor.games.framework.Music modeOneMusic;
    /**
     * modeOneMusic, menuMusic and modeTwoMusic are Music, not Sound. Like musicaModoJogo and its
     * two neighbours, they cannot be passed to safeUpdate or playSound.
     */
    public static com.dordedor.games.framework.Music menuMusic;
    public static com.dordedor.games.framework.Music modeTwoMusic;

    // sandbox screen and its panels (sandbox atlas)
    public static com.dordedor.games.framework.gl.TextureRegion frameRegion;
    /**
     * arrowRegion here and arrowTexture in the chapter group differ in type: one is a
     * TextureRegion and the other a Texture. Assigning one to the other fails to compile, despite
     * the similar names.
     */
    public static com.dordedor.games.framework.gl.TextureRegion arrowRegion;
    public static com.dordedor.games.framework.gl.TextureRegion newLevelRegion;
    public static com.dordedor.games.framework.gl.TextureRegion barRegion;
    public static com.dordedor.games.framework.gl.TextureRegion imageBaseRegion;
    public static com.dordedor.games.framework.gl.TextureRegion openRegion;
    public static com.dordedor.games.framework.gl.TextureRegion shareRegion;
    public static com.dordedor.games.framework.gl.TextureRegion deleteRegion;
    public static com.dordedor.games.framework.gl.TextureRegion renameRegion;
    public static com.dordedor.games.framework.gl.TextureRegion levelStripRegion;
    public static com.dordedor.games.framework.gl.TextureRegion levelMarkerRegion;
    public static com.dordedor.games.framework.gl.TextureRegion addButtonRegion;

    // sounds
    public static com.dordedor.games.framework.Sound clickSound;
    /**
     * The eight Sound fields from clickSound to powerUpSound can each be passed to safeUpdate or
     * playSound. A field that was never assigned is null, and both methods then return without
     * playing anything.
     */
    public static com.dordedor.games.framework.Sound winSound;
    public static com.dordedor.games.framework.Sound loseSound;
    public static com.dordedor.games.framework.Sound startSound;
    public static com.dordedor.games.framework.Sound ringSound;
    public static com.dordedor.games.framework.Sound fruitHitSound;
    public static com.dordedor.games.framework.Sound birdHitSound;
    public static com.dordedor.games.framework.Sound powerUpSound;

    // Plays the sound only when sound is enabled; any failure is ignored.
    public static void safeUpdate(
            com.dordedor.games.framework.Sound sound,
            float volume) {
        // The try covers both the GameSettings.soundOn read and sound.play, so an Exception from
        // either is dropped. The method returns void, so the caller cannot tell whether anything
        // played. An Error such as OutOfMemoryError is not an Exception and still reaches the
        // caller.
        try {
            // The null check comes first, so a null sound returns without doing anything and
            // without reading GameSettings.soundOn. The flag is read on every call, so changing it
            // takes effect on the next call. No state is kept between calls.
            if (sound != null && GameSettings.soundOn) {
                // volume reaches play unchanged, with no clamping here. Trace: safeUpdate(s, 0.5f)
                // with s non-null and soundOn true calls s.play(0.5f). With soundOn false or s
                // null, the same call plays nothing and returns normally.
                sound.play(volume);
            }
        } catch (Exception e) {
            // swallow
        }
    }

    // The same as safeUpdate.
    public static void playSound(com.dordedor.games.framework.Sound sound, float volume) {
        // Both arguments are forwarded untouched. A null sound, the GameSettings.soundOn check and
        // the dropped exceptions therefore behave exactly as in safeUpdate, and any change to
        // safeUpdate changes this method too.
        safeUpdate(sound, volume);
    }
}
