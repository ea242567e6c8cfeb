/*
 * Shows a splash logo that fades in, then loads in timed stages every texture, region, animation,
 * font, music track and sound that later screens read, and finally switches to the next screen.
 * The constructor loads the splash picture into SharedAssets, builds a pixel-space camera and a
 * sprite batcher, places the logo rectangle and records a start time. Each update call compares
 * elapsed time with startTime: the first stage waits more than 500 ms and later ones more than 50
 * ms. Each time the wait is over, update raises loadStage by one, resets startTime and runs that
 * stage. render draws the logo every frame and raises its alpha while the first wait lasts. Loaded
 * objects go into static fields of FrameworkRegistry, many copied under a second name, so stages
 * must run in order: settings before music, and every asset before the screen switch at stage 15.
 */
package org.ixvozo;

import android.content.res.Configuration;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.gl.Animation;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.Font;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLGame;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;
import com.invasionsoftware.orangeconstruction.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * @brief Tela de splash do Orange Constructions
 */
public final class SplashScreen extends GLScreen {
	int reserved = 0; // nao usado

	/**
	 * Size of one sixteenth of the screen width and height in pixels, set in the constructor and
	 * used only to place logoBounds; both stay 0 if setup throws before they are computed.
	 */
	float unitWidth = 0;
	float unitHeight = 0;

	/** Se o fade terminou ou nao */
	boolean fadeDone;

	/** Contexto OpenGL */
	GL10 gl;

	/** Camera 2D que prepara o viewport (usando opengl) */
	Camera2D backgroundRenderer;

	/** Sprite Batcher usando OpenGL **/
	SpriteBatcher spriteBatcher;

	/** Vetor auxiliar (nao usado) **/
	Vector2 camera;

	/** Limites da logo **/ 
	Rectangle logoBounds;

	/** Instante do inicio da etapa atual **/
	long startTime; 

	/** Contador de estagios carregados*/
	int loadStage;

	/**
	 * Builds everything the splash needs before its first frame: the splash texture and region,
	 * the GL handle, a camera and batcher sized to the screen, the logo rectangle and the start
	 * time. All of it runs inside one try, so if a step throws, the fields after it keep their
	 * defaults (null, 0, false) and the screen is still created.
	 */
	public SplashScreen(Game game) {
		super(game);

		// Steps run in a fixed order. The splash image comes first and is protected by its own
		// inner try, so a missing picture does not stop the GL objects that render and update rely
		// on from being created.
		try {

			// Local copy of the glGame field inherited from GLScreen; the Texture constructor
			// takes it as its source of files and GL context.
			GLGame glGame = this.glGame;

			// A failure here is caught on its own, so the camera, batcher and timer are still set
			// up. splashRegion then keeps whatever value it already had, and render draws the logo
			// only when that region is not null.
			try {
				// imagem de splash screen
				SharedAssets.splashTexture = new Texture( glGame, "Splash.png");
				// Cuts the logo out of the texture as a pixel rectangle at offset 5,5 that is 737
				// wide and 400 tall; render later draws it at the size of logoBounds, not at this
				// pixel size.
				SharedAssets.splashRegion = new TextureRegion( SharedAssets.splashTexture, 5, 5, 737, 400);
			} catch (Exception e) {
				// sem imagem de splash
			}
			// fade ainda nao terminou
			fadeDone = false;

			// obtem o opengl
			gl = graphics.getGL();

			// cria a camera 2D
			backgroundRenderer = new Camera2D(graphics, this.glGame.screenWidth, this.glGame.screenHeight);   

			// cria o sprite batcher
			spriteBatcher = new SpriteBatcher( graphics, 100);

			camera = new Vector2();

			// calcula unidade de altura e largura na orientacao paisagem
			unitWidth = this.glGame.screenWidth / 16.0F;
			// One unit is a sixteenth of each screen side. On an 800 by 480 screen, unitWidth is
			// 50 and unitHeight 30, so the logo layout scales with the display and uses no fixed
			// pixel sizes.
			unitHeight = this.glGame.screenHeight / 16.0F;
			// The logo area starts 1 unit from the left and 2 units from the bottom and spans 14
			// by 13 units, which leaves 1 unit free on each side and 1 at the top. In the 800 by
			// 480 example this is a 700 by 390 box with its lower-left corner at 50,60; render
			// reads it through lowerLeft, width and height.
			logoBounds = new Rectangle(unitWidth * 1, unitHeight * 2,
					unitWidth * 14, unitHeight * 13);
			// Iniciar medicoes de tempo
			startTime = System.currentTimeMillis();
			// Stage 0 means only the splash is loaded. update raises the value to 1 before it
			// dispatches anything, so no branch ever runs for stage 0.
			loadStage = 0;
		} catch (Exception ex) {
			// erros de inicializacao sao ignorados
		}    
	}

	/**
	 * Runs at most one loading stage per call and spaces the stages by wall-clock time from
	 * System.currentTimeMillis, so the logo is still drawn between stages. Stages 1 to 15 run in
	 * ascending order, one per passing check, because loadStage only grows by one inside the
	 * timing test.
	 */
	@Override
	public void update() {	
		// The first clause holds the splash for more than 500 ms before stage 1. Once fadeDone is
		// set, the second clause lets a new stage start after more than 50 ms. Example: the
		// constructor runs at t=0 and frames come every 16 ms, so the check first passes at about
		// t=512; each later stage then waits until a frame more than 50 ms after startTime was
		// last reset.
		if (((System.currentTimeMillis() - startTime > 500) && !fadeDone) || ((System.currentTimeMillis() - startTime > 50) && fadeDone)) {
			// Only the first passing call enters this block, so the fade ends exactly once, at the
			// moment stage 1 begins.
			if (!fadeDone) {
				// Sets opaque white. From here on, every fade branch in render is skipped because
				// each one requires fadeDone to be false, so the logo stays at full alpha for the
				// rest of the loading.
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				fadeDone = true;
			}

			// The counter is raised before dispatch, so the first stage to run is 1 and the value
			// always names the stage being loaded now.
			loadStage++;
			// startTime is reset before the stage does its work, so the 50 ms gap counts from the
			// start of this stage, not from its end. If a stage spends 80 ms loading textures, the
			// next call already sees more than 50 ms and starts the next stage on the following
			// frame.
			startTime = System.currentTimeMillis();
			// Stage 1 reads the saved settings. Stage 12 checks GameSettings.soundOn to decide
			// whether to start the menu music, so this load must stay ahead of it.
			if (loadStage == 1) {
				// carrega as configuracoes do jogo
				GameSettings.load(this.glGame.getFileIO());	
			} else if (loadStage == 2) {
				// carrega assets comuns a todas as telas

				GLGame glGame = this.glGame;			

				// imagens ajudas Escolha capitulos						
				TextureRegionLoader loader = new TextureRegionLoader( glGame, R.xml.tutorial1);
				// The loader was built from the tutorial1 XML description and the texture from
				// tutorial1.png. Each findTextureRegion call below pairs this texture with a named
				// entry of that description, so the XML file and the image must stay a matching
				// pair.
				FrameworkRegistry.tutorial1Texture = new Texture( glGame, "tutorial1.png");

				// These lookups read tutorial1Texture back from the registry, so they depend on it
				// being assigned on the line above.
				FrameworkRegistry.ajdBalao =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajdBalao");
				FrameworkRegistry.ajdVoltar =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajdVoltar");
				FrameworkRegistry.ajdEsquerda =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajdEsquerda");
				FrameworkRegistry.ajdDireita =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajdDireita");
				FrameworkRegistry.ajdHeroi =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajdHeroi");
				FrameworkRegistry.ajd1 =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajd1");
				FrameworkRegistry.ajd2 =  loader.findTextureRegion(FrameworkRegistry.tutorial1Texture,"ajd2");
				// imagens ajudas Escolha capitulos		
				loader = new TextureRegionLoader( glGame, R.xml.tutorial2);
				// The loader variable now points at the tutorial2 description. The lookups that
				// follow resolve their names against that file and must be paired with
				// tutorial2Texture, not with the first atlas.
				FrameworkRegistry.tutorial2Texture = new  Texture( glGame, "tutorial2.png");

				FrameworkRegistry.ajd3 =  loader.findTextureRegion(FrameworkRegistry.tutorial2Texture,"ajd3");
				FrameworkRegistry.ajd4 =  loader.findTextureRegion(FrameworkRegistry.tutorial2Texture,"ajd4");
				FrameworkRegistry.ajd5 =  loader.findTextureRegion(FrameworkRegistry.tutorial2Texture,"ajd5");
				FrameworkRegistry.ajd6 =  loader.findTextureRegion(FrameworkRegistry.tutorial2Texture,"ajd6");
				FrameworkRegistry.ajudaSandBox =  loader.findTextureRegion(FrameworkRegistry.tutorial2Texture,"ajudaSandBox");

				// the same assets under the names the screens read them by
				FrameworkRegistry.helpTexture = FrameworkRegistry.tutorial1Texture;
				// The aliases copy the references as they are at this moment, so both names refer
				// to the same Texture and TextureRegion objects. Reassigning a source field later
				// does not update its alias.
				FrameworkRegistry.helpTexture2 = FrameworkRegistry.tutorial2Texture;
				FrameworkRegistry.helpFrameRegion = FrameworkRegistry.ajdBalao;
				FrameworkRegistry.helpLogoRegion = FrameworkRegistry.ajdHeroi;
				FrameworkRegistry.helpPrevRegion = FrameworkRegistry.ajdEsquerda;
				FrameworkRegistry.helpNextRegion = FrameworkRegistry.ajdDireita;
				FrameworkRegistry.helpBackRegion = FrameworkRegistry.ajdVoltar;
				// Each help page maps one to one onto a tutorial region: pages 1 and 2 come from
				// the first atlas, pages 3 to 6 and the sandbox page 7 come from the second.
				FrameworkRegistry.helpPage1Region = FrameworkRegistry.ajd1;
				FrameworkRegistry.helpPage2Region = FrameworkRegistry.ajd2;
				FrameworkRegistry.helpPage3Region = FrameworkRegistry.ajd3;
				FrameworkRegistry.helpPage4Region = FrameworkRegistry.ajd4;
				FrameworkRegistry.helpPage5Region = FrameworkRegistry.ajd5;
				FrameworkRegistry.helpPage6Region = FrameworkRegistry.ajd6;
				FrameworkRegistry.helpPage7Region = FrameworkRegistry.ajudaSandBox;

			} else if (loadStage == 3) {
				// imagens dos elementos de ecra: botoes, cinzas, outros				   
				TextureRegionLoader loader;
				GLGame glGame = this.glGame;	

				// Only the LARGE size class gets the full-size atlas. Every other class, including
				// small, normal and xlarge, takes the else branch and loads the medium variant, so
				// both XML files must define every name looked up below.
				if (glGame.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {

					loader = new  TextureRegionLoader( glGame, R.xml.elementosecran);
					FrameworkRegistry.elementosEcraTexture = new Texture( glGame, "elementosecran.png");
				} else {				
					loader = new  TextureRegionLoader( glGame, R.xml.medium_elementosecran);
					FrameworkRegistry.elementosEcraTexture = new Texture( glGame, "medium_elementosecran.png");
				}

				// imagens para o Pop_Vitoria Do modo jogo				
				FrameworkRegistry.splashVitoria =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Splash_Vitoria");				
				// The lookups after the branch work for either size because they use only the
				// loader and texture chosen above.
				FrameworkRegistry.btRetry =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Bt_Retry");
				FrameworkRegistry.btGotoNv =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Bt_GotoNv");
				FrameworkRegistry.btPlayAgain =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Bt_PlayAgain");		
				// botao em frente
				FrameworkRegistry.btEmFrente =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Bt_EmFrente");

				// imagens do Btn Verde 
				FrameworkRegistry.baseVerde = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Base_Verde");																
				// The two ring colours are reused further down as the empty and full star images,
				// so changing these regions also changes the star display.
				FrameworkRegistry.anelVerde = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Anel_Verde");
				FrameworkRegistry.anelAmarelo = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"Anel_amarelo");

				FrameworkRegistry.iconSaveLoad =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_SaveLoad");
				FrameworkRegistry.iconSound =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_Sound");
				FrameworkRegistry.iconHelp = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_Help");
				FrameworkRegistry.iconSave = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_Save");
				FrameworkRegistry.iconDelete =  loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_Delete");
				FrameworkRegistry.iconUndoAll = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"icon_UndoAll");
				FrameworkRegistry.baseBotaoSandBoxOptions = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"basebotaoSandBoxOptions");

				FrameworkRegistry.botaoSomOn = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"botao_SomOn");
				FrameworkRegistry.botaoSomOff = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"botao_SomOff");				

				// botoes 				  	
				FrameworkRegistry.baseBotaoPeq = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"base_botao_Peq");
				FrameworkRegistry.baseBotaoGra = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"base_botao_Gra");

				// botoes caixa save/load
				FrameworkRegistry.slotSaveLoad = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"slot_SaveLoad");    

				// pega texto base verde
				FrameworkRegistry.baseVerdeLonga = loader.findTextureRegion(FrameworkRegistry.elementosEcraTexture,"BaseVerde_longa");

				// the same assets under the names the screens read them by
				FrameworkRegistry.uiTexture = FrameworkRegistry.elementosEcraTexture;
				// Several alias names point at one region. For example, optionsPanelRegion and
				// titlePanelRegion both end up as baseVerdeLonga, and fullStarRegion and
				// starOnRegion are both anelAmarelo.
				FrameworkRegistry.boardRegion = FrameworkRegistry.splashVitoria;
				FrameworkRegistry.playIconRegion = FrameworkRegistry.btRetry;
				FrameworkRegistry.backIconRegion = FrameworkRegistry.btGotoNv;
				FrameworkRegistry.nextIconRegion = FrameworkRegistry.btPlayAgain;
				FrameworkRegistry.nextLevelRegion = FrameworkRegistry.btEmFrente;
				FrameworkRegistry.panelRegion = FrameworkRegistry.baseVerde;
				FrameworkRegistry.fullStarRegion = FrameworkRegistry.anelAmarelo;
				FrameworkRegistry.emptyStarRegion = FrameworkRegistry.anelVerde;
				FrameworkRegistry.starOnRegion = FrameworkRegistry.anelAmarelo;
				FrameworkRegistry.starOffRegion = FrameworkRegistry.anelVerde;
				FrameworkRegistry.optionsPanelRegion = FrameworkRegistry.baseVerdeLonga;
				FrameworkRegistry.titlePanelRegion = FrameworkRegistry.baseVerdeLonga;
				FrameworkRegistry.buttonRegion = FrameworkRegistry.baseBotaoGra;
				FrameworkRegistry.buttonBackgroundRegion = FrameworkRegistry.baseBotaoPeq;
				FrameworkRegistry.saveLoadIconRegion = FrameworkRegistry.iconSaveLoad;
				FrameworkRegistry.helpIconRegion = FrameworkRegistry.iconHelp;
				// clearIconRegion and resetIconRegion share iconDelete, and optionsIconRegion
				// below shares iconHelp with helpIconRegion, so screens that use these names show
				// identical icons.
				FrameworkRegistry.clearIconRegion = FrameworkRegistry.iconDelete;
				FrameworkRegistry.soundOnRegion = FrameworkRegistry.botaoSomOn;
				FrameworkRegistry.soundOffRegion = FrameworkRegistry.botaoSomOff;
				FrameworkRegistry.undoIconRegion = FrameworkRegistry.iconUndoAll;
				FrameworkRegistry.resetIconRegion = FrameworkRegistry.iconDelete;
				FrameworkRegistry.optionsIconRegion = FrameworkRegistry.iconHelp;

			} else if (loadStage == 4) {

				//base para os textos de cada capitulo da historia
				GLGame glGame = this.glGame;				 
				// This atlas has no XML description: its regions are fixed pixel rectangles, and
				// there is no medium variant, so the same coordinates are used on every screen
				// size.
				FrameworkRegistry.historiaTexture = new  Texture( glGame, "historia.png");
				// The first story strip spans x 0 to 1023 at the top of the image; the second
				// starts 284 pixels down and is 544 wide. Both are 229 tall.
				FrameworkRegistry.historiaRegion1 = new  TextureRegion( FrameworkRegistry.historiaTexture, 0, 0,1023, 229);
				FrameworkRegistry.historiaRegion2 = new  TextureRegion( FrameworkRegistry.historiaTexture,0, 284, 544, 229);

				// the same assets under the names the screens read them by
				FrameworkRegistry.storyTexture = FrameworkRegistry.historiaTexture;
				FrameworkRegistry.storyIntroRegion = FrameworkRegistry.historiaRegion1;
				FrameworkRegistry.storyEndRegion = FrameworkRegistry.historiaRegion2;

			} else if (loadStage == 5) {

				// imagens escolha capitulo Novas Fases
				GLGame glGame = this.glGame;	
				// Chapter-selection atlas in a single size for all devices, like the story
				// texture, but with its regions named in the capitulos XML.
				TextureRegionLoader loader = new  TextureRegionLoader( glGame, R.xml.capitulos);

				FrameworkRegistry.capitulosTexture = new Texture( glGame, "capitulos.png");
				FrameworkRegistry.textToUpgrade =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"textToUpgrade");
				FrameworkRegistry.btUpgradeFull =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"BtUpgradeFull");
				FrameworkRegistry.bloqueado =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"bloqueado");
				FrameworkRegistry.cap1 =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"Cap1");
				FrameworkRegistry.cap2 =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"Cap2");
				FrameworkRegistry.cap3 =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"Cap3");
				FrameworkRegistry.gradeBloqueado  =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"GradeBloqueado");
				FrameworkRegistry.pretoUp =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"pretoUp");
				FrameworkRegistry.lilasUp =   loader.findTextureRegion(FrameworkRegistry.capitulosTexture,"lilasUp");

				// the same assets under the names the screens read them by
				FrameworkRegistry.menuTexture = FrameworkRegistry.capitulosTexture;
				// menuTexture, upgradeTexture and arrowTexture are three names for one texture, so
				// binding any of them binds the same GL texture.
				FrameworkRegistry.upgradeTexture = FrameworkRegistry.capitulosTexture;
				FrameworkRegistry.arrowTexture = FrameworkRegistry.capitulosTexture;
				FrameworkRegistry.upgradeRegion = FrameworkRegistry.textToUpgrade;
				FrameworkRegistry.titleRegion = FrameworkRegistry.textToUpgrade;
				FrameworkRegistry.marketButtonRegion = FrameworkRegistry.btUpgradeFull;
				// The arrow aliases come in pairs: left and previous share pretoUp, and right and
				// next share lilasUp.
				FrameworkRegistry.leftArrowRegion = FrameworkRegistry.pretoUp;
				FrameworkRegistry.rightArrowRegion = FrameworkRegistry.lilasUp;
				FrameworkRegistry.prevArrowRegion = FrameworkRegistry.pretoUp;
				FrameworkRegistry.nextArrowRegion = FrameworkRegistry.lilasUp;
				FrameworkRegistry.chapterOverlayRegion = FrameworkRegistry.gradeBloqueado;
				FrameworkRegistry.chapterBadgeRegion = FrameworkRegistry.bloqueado;

			}  else if (loadStage == 6) {

				// imagens dos menus
				GLGame glGame = this.glGame;	
				TextureRegionLoader loader;

				// Same size-class choice as stage 3: LARGE gets aspecto1 and every other class
				// gets medium_aspecto1, so both XML files must hold every name below.
				if (glGame.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					loader = new  TextureRegionLoader( glGame, R.xml.aspecto1);
					FrameworkRegistry.aspectoTexture = new  Texture( glGame, "aspecto1.png");
				} else {
					loader = new  TextureRegionLoader( glGame, R.xml.medium_aspecto1);
					FrameworkRegistry.aspectoTexture = new  Texture( glGame, "medium_aspecto1.png");
				}

				// ----------------Home Screen--------------------------------
				FrameworkRegistry.ecrBaseTitulo12 =  loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseTitulo12");
				FrameworkRegistry.ecrBaseLite =  loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseLite");
				FrameworkRegistry.ecrBaseBeta =  loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseBeta");
				FrameworkRegistry.ecrBaseCopa =  loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseCopa");

				// ---------------- Modo Escolha -----------------------------
				FrameworkRegistry.ecrBaseTronco = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseTronco");
				FrameworkRegistry.ecrBaseInimigosAtrasPedra = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseInimigosAtrasPedra");
				FrameworkRegistry.ecrBaseChao = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseChao");
				FrameworkRegistry.ecrBaseErvaFrente = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseErvaFrente");
				FrameworkRegistry.ecrBaseErvaTras = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseErvaTras");
				FrameworkRegistry.ecrBaseErvaSubterraneo = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseErvaSubterraneo");
				FrameworkRegistry.ecrBaseErvaSubterraneoFundo = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"EcrBaseErvaSubterraneoFundo");			

				//---------------- Modo Jogo ------------------------------

				FrameworkRegistry.fundoObjUniversalTopo1 = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalTopo1");
				FrameworkRegistry.fundoObjUniversalTopo2= loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalTopo2");
				FrameworkRegistry.fundoObjUniversalTopo3 = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalTopo3");
				FrameworkRegistry.fundoObjUniversalBase1 = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalBase1");
				FrameworkRegistry.fundoObjUniversalBase2 = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalBase2");
				FrameworkRegistry.fundoObjUniversalBase3 = loader.findTextureRegion(FrameworkRegistry.aspectoTexture,"FundoObjUniversalBase3");

				// the same assets under the names the screens read them by
				FrameworkRegistry.frameTexture = FrameworkRegistry.aspectoTexture;
				// Five texture aliases for one atlas. Every region assigned after this comes from
				// it, whichever texture name a screen binds.
				FrameworkRegistry.levelSelectTexture = FrameworkRegistry.aspectoTexture;
				FrameworkRegistry.sceneTexture = FrameworkRegistry.aspectoTexture;
				FrameworkRegistry.wallsTexture = FrameworkRegistry.aspectoTexture;
				FrameworkRegistry.terrainTexture = FrameworkRegistry.aspectoTexture;
				FrameworkRegistry.bannerRegion = FrameworkRegistry.ecrBaseChao;
				FrameworkRegistry.leftWallRegion = FrameworkRegistry.ecrBaseTronco;
				FrameworkRegistry.topWallRegion = FrameworkRegistry.ecrBaseCopa;
				FrameworkRegistry.floorRegion = FrameworkRegistry.ecrBaseChao;
				FrameworkRegistry.sideWallRegion = FrameworkRegistry.ecrBaseTronco;
				FrameworkRegistry.ceilingRegion = FrameworkRegistry.ecrBaseCopa;
				FrameworkRegistry.undergroundRegion = FrameworkRegistry.ecrBaseErvaSubterraneo;
				FrameworkRegistry.buildingsRegion = FrameworkRegistry.ecrBaseErvaSubterraneoFundo;
				FrameworkRegistry.grassRegion = FrameworkRegistry.ecrBaseErvaTras;
				FrameworkRegistry.grassFrontRegion = FrameworkRegistry.ecrBaseErvaFrente;
				// The three level1000x scenes reuse the Copa, Chao and Tronco regions, which are
				// also assigned to ceiling, floor and wall names above.
				FrameworkRegistry.level10000Scene = FrameworkRegistry.ecrBaseCopa;
				FrameworkRegistry.level10001Scene = FrameworkRegistry.ecrBaseChao;
				FrameworkRegistry.level10002Scene = FrameworkRegistry.ecrBaseTronco;
				FrameworkRegistry.level20100Scene = FrameworkRegistry.fundoObjUniversalTopo1;
				FrameworkRegistry.level20101Scene = FrameworkRegistry.fundoObjUniversalBase1;
				FrameworkRegistry.level20110Scene = FrameworkRegistry.fundoObjUniversalTopo2;
				FrameworkRegistry.level20111Scene = FrameworkRegistry.fundoObjUniversalBase2;
				FrameworkRegistry.level21000Scene = FrameworkRegistry.fundoObjUniversalTopo3;
				FrameworkRegistry.level21001Scene = FrameworkRegistry.fundoObjUniversalBase3;
				// Each terrain alias points at the same region as the level scene with the same
				// number; for example, terrain20100Region and level20100Scene are both
				// fundoObjUniversalTopo1.
				FrameworkRegistry.terrain20100Region = FrameworkRegistry.fundoObjUniversalTopo1;
				FrameworkRegistry.terrain20101Region = FrameworkRegistry.fundoObjUniversalBase1;
				FrameworkRegistry.terrain20110Region = FrameworkRegistry.fundoObjUniversalTopo2;
				FrameworkRegistry.terrain20111Region = FrameworkRegistry.fundoObjUniversalBase2;
				FrameworkRegistry.terrain21000Region = FrameworkRegistry.fundoObjUniversalTopo3;
				FrameworkRegistry.terrain21001Region = FrameworkRegistry.fundoObjUniversalBase3;

			} else if (loadStage == 7) {

				// primeiro fundo claro
				GLGame glGame = this.glGame;	
				// Three background atlases follow, each with its own XML and image. The loader is
				// rebuilt before each one, so the same region names resolve to different pictures.
				TextureRegionLoader loader = new TextureRegionLoader(glGame, R.xml.fundosclaro);
				FrameworkRegistry.fundosClaroTexture = new  Texture( glGame, "fundosclaro.png");

				FrameworkRegistry.fundoClaroAzulEscuro = loader.findTextureRegion(FrameworkRegistry.fundosClaroTexture,"FundoClaroAzulEscuro");
				FrameworkRegistry.fundoClaroVerde = loader.findTextureRegion(FrameworkRegistry.fundosClaroTexture,"FundoClaroVerde");
				FrameworkRegistry.fundoCamadaVerdeTrasSemTopo = loader.findTextureRegion(FrameworkRegistry.fundosClaroTexture,"FundoCamadaVerdeTrasSemTopo");
				FrameworkRegistry.fundoCamadaVerdeTras = loader.findTextureRegion(FrameworkRegistry.fundosClaroTexture,"FundoCamadaVerdeTras");
				FrameworkRegistry.fundoCamadaVerdeIntermedia = loader.findTextureRegion(FrameworkRegistry.fundosClaroTexture,"FundoCamadaVerdeIntermedia");

				// segundo fundo claro
				loader = new TextureRegionLoader( glGame, R.xml.fundosclaro2);
				FrameworkRegistry.fundosClaro2Texture = new  Texture( glGame, "fundosclaro2.png");

				// These names repeat those of the first atlas. Only the fresh loader and
				// fundosClaro2Texture passed here make them refer to the second image.
				FrameworkRegistry.fundoClaroAzulEscuro2 = loader.findTextureRegion(FrameworkRegistry.fundosClaro2Texture,"FundoClaroAzulEscuro");
				FrameworkRegistry.fundoClaroVerde2 = loader.findTextureRegion(FrameworkRegistry.fundosClaro2Texture,"FundoClaroVerde");
				FrameworkRegistry.fundoCamadaVerdeTrasSemTopo2 = loader.findTextureRegion(FrameworkRegistry.fundosClaro2Texture,"FundoCamadaVerdeTrasSemTopo");
				FrameworkRegistry.fundoCamadaVerdeTras2 = loader.findTextureRegion(FrameworkRegistry.fundosClaro2Texture,"FundoCamadaVerdeTras");
				FrameworkRegistry.fundoCamadaVerdeIntermedia2 = loader.findTextureRegion(FrameworkRegistry.fundosClaro2Texture,"FundoCamadaVerdeIntermedia");

				// Terceiro fundo claro
				loader = new TextureRegionLoader( glGame, R.xml.fundosclaro3);
				FrameworkRegistry.fundosClaro3Texture = new  Texture( glGame, "fundosclaro3.png");

				FrameworkRegistry.fundoClaroAzulEscuro3 = loader.findTextureRegion(FrameworkRegistry.fundosClaro3Texture,"FundoClaroAzulEscuro");
				FrameworkRegistry.fundoClaroVerde3 = loader.findTextureRegion(FrameworkRegistry.fundosClaro3Texture,"FundoClaroVerde");
				FrameworkRegistry.fundoCamadaVerdeTrasSemTopo3 = loader.findTextureRegion(FrameworkRegistry.fundosClaro3Texture,"FundoCamadaVerdeTrasSemTopo");
				FrameworkRegistry.fundoCamadaVerdeTras3 = loader.findTextureRegion(FrameworkRegistry.fundosClaro3Texture,"FundoCamadaVerdeTras");
				FrameworkRegistry.fundoCamadaVerdeIntermedia3 = loader.findTextureRegion(FrameworkRegistry.fundosClaro3Texture,"FundoCamadaVerdeIntermedia");

				// the same assets under the names the screens read them by
				FrameworkRegistry.backgroundTexture = FrameworkRegistry.fundosClaroTexture;
				// Most texture aliases here share fundosClaroTexture; only skyTexture2 and
				// world2Texture refer to the second atlas, and only skyTexture3 and world3Texture
				// to the third.
				FrameworkRegistry.skyTexture = FrameworkRegistry.fundosClaroTexture;
				FrameworkRegistry.layersTexture = FrameworkRegistry.fundosClaroTexture;
				FrameworkRegistry.overlayTexture = FrameworkRegistry.fundosClaroTexture;
				FrameworkRegistry.backdropTexture = FrameworkRegistry.fundosClaroTexture;
				FrameworkRegistry.world1Texture = FrameworkRegistry.fundosClaroTexture;
				FrameworkRegistry.skyTexture2 = FrameworkRegistry.fundosClaro2Texture;
				FrameworkRegistry.world2Texture = FrameworkRegistry.fundosClaro2Texture;
				FrameworkRegistry.skyTexture3 = FrameworkRegistry.fundosClaro3Texture;
				FrameworkRegistry.world3Texture = FrameworkRegistry.fundosClaro3Texture;
				FrameworkRegistry.backgroundRegion = FrameworkRegistry.fundoClaroAzulEscuro;
				FrameworkRegistry.backgroundRegion2 = FrameworkRegistry.fundoClaroAzulEscuro2;
				FrameworkRegistry.backgroundRegion3 = FrameworkRegistry.fundoClaroAzulEscuro3;
				FrameworkRegistry.hillsRegion = FrameworkRegistry.fundoCamadaVerdeTras;
				FrameworkRegistry.hillsRegion2 = FrameworkRegistry.fundoCamadaVerdeTras2;
				FrameworkRegistry.hillsRegion3 = FrameworkRegistry.fundoCamadaVerdeTras3;
				// upperLayerRegion, overlayUpperRegion and backdropUpperRegion are one region, as
				// are the three lower-layer names below, so every layered backdrop that uses them
				// draws the same two strips.
				FrameworkRegistry.upperLayerRegion = FrameworkRegistry.fundoCamadaVerdeTras;
				FrameworkRegistry.overlayUpperRegion = FrameworkRegistry.fundoCamadaVerdeTras;
				FrameworkRegistry.backdropUpperRegion = FrameworkRegistry.fundoCamadaVerdeTras;
				FrameworkRegistry.lowerLayerRegion = FrameworkRegistry.fundoCamadaVerdeIntermedia;
				FrameworkRegistry.overlayLowerRegion = FrameworkRegistry.fundoCamadaVerdeIntermedia;
				FrameworkRegistry.backdropLowerRegion = FrameworkRegistry.fundoCamadaVerdeIntermedia;
				FrameworkRegistry.backdropRegion = FrameworkRegistry.fundoClaroVerde;
				FrameworkRegistry.helpBackgroundRegion = FrameworkRegistry.fundoClaroVerde;
				FrameworkRegistry.world1BackgroundRegion = FrameworkRegistry.fundoClaroVerde;
				FrameworkRegistry.world1BottomRegion = FrameworkRegistry.fundoCamadaVerdeTrasSemTopo;
				FrameworkRegistry.world2BackgroundRegion = FrameworkRegistry.fundoClaroVerde2;
				FrameworkRegistry.world2BottomRegion = FrameworkRegistry.fundoCamadaVerdeTrasSemTopo2;
				FrameworkRegistry.world3BackgroundRegion = FrameworkRegistry.fundoClaroVerde3;
				FrameworkRegistry.world3BottomRegion = FrameworkRegistry.fundoCamadaVerdeTrasSemTopo3;

			} else if (loadStage == 8) {					   

				// imagens dos fundos escuros reutilizaveis
				GLGame glGame = this.glGame;	
				// Fixed-rectangle texture like the story atlas, with no XML and no size variant.
				FrameworkRegistry.fundosEscurosTexture = new  Texture( glGame, "fundosescuros.png");
				// The single region is 257 by 119 pixels at offset 2,2, the same on every screen
				// size.
				FrameworkRegistry.fundoEscuro = new  TextureRegion( FrameworkRegistry.fundosEscurosTexture, 2, 2, 257, 119);

			} else if (loadStage == 9) {						

				// imagens dos personagens 
				GLGame glGame = this.glGame;	
				TextureRegionLoader loader;

				// Character atlas, again chosen by size class. Both XML files must define the grid
				// panels, each character's open and closed frames and the four grids looked up
				// below.
				if (glGame.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					loader = new  TextureRegionLoader( glGame, R.xml.personagens);
					FrameworkRegistry.personagensTexture = new  Texture( glGame, "personagens.png");
				} else {
					loader = new  TextureRegionLoader( glGame, R.xml.medium_personagens);
					FrameworkRegistry.personagensTexture = new  Texture( glGame, "medium_personagens.png");
				}			


				// paineis das grelhas
				FrameworkRegistry.painel2pr3 = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"painel2pr3");
				FrameworkRegistry.painel3pr3  = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"painel3pr3");

				// personagens do modo jogo
				FrameworkRegistry.kingAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"KingAbertos");
				FrameworkRegistry.kingFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"KingFechados");
				FrameworkRegistry.roxoAbertos= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"RoxoAbertos");
				FrameworkRegistry.roxoFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"RoxoFechados");
				FrameworkRegistry.vermelhoAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"VermelhoAbertos");
				FrameworkRegistry.vermelhoFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"VermelhoFechados");
				FrameworkRegistry.pretoAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"PretoAbertos");
				FrameworkRegistry.pretoFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"PretoFechados");			
				FrameworkRegistry.redondoAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"RedondoAbertos");								
				FrameworkRegistry.redondoFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"RedondoFechados");								
				FrameworkRegistry.capaceteAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"CapaceteAbertos");                           
				FrameworkRegistry.capaceteFechados= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"CapaceteFechados");
				FrameworkRegistry.tomateFelizAbertos= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"TomateFelizAbertos");
				FrameworkRegistry.tomateFelizFechados= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"TomateFelizFechados");
				FrameworkRegistry.macaFelizAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MacaFelizAbertos");
				FrameworkRegistry.macaFelizFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MacaFelizFechados");
				FrameworkRegistry.cocoFelizAbertos= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"CocoFelizAbertos");
				FrameworkRegistry.cocoFelizFechados= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"CocoFelizFechados");
				FrameworkRegistry.limaoFelizAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LimaoFelizAbertos");
				FrameworkRegistry.limaoFelizFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LimaoFelizFechados");			
				FrameworkRegistry.melanciaFelizAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MelanciaFelizAbertos");
				FrameworkRegistry.melanciaFelizFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MelanciaFelizFechados");
				FrameworkRegistry.pessegoFelizAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"PessegoFelizAbertos");
				FrameworkRegistry.pessegoFelizFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"PessegoFelizFechados");
				FrameworkRegistry.laranjaFelizAbertos= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LaranjaFelizAbertos");
				FrameworkRegistry.laranjaFelizFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LaranjaFelizFechados");
				FrameworkRegistry.laranjaTristeAbertos= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LaranjaTristeAbertos");
				FrameworkRegistry.laranjaTristeFechados= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"LaranjaTristeFechados");
				FrameworkRegistry.mrHydeAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MrHydeAbertos");
				FrameworkRegistry.mrHydeFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"MrHydeFechados");
				FrameworkRegistry.inimigoExtraAbertos = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"InimigoExtraAbertos");
				FrameworkRegistry.inimigoExtraFechados = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"InimigoExtraFechados");

				// animacoes dos personagens (todas comecam com o quadro aberto)
				FrameworkRegistry.laranjaFelizAnimacao = new Animation( 0.15F, 5.0F, FrameworkRegistry.laranjaFelizAbertos, FrameworkRegistry.laranjaFelizFechados, FrameworkRegistry.laranjaFelizAbertos, FrameworkRegistry.laranjaFelizFechados, FrameworkRegistry.laranjaFelizAbertos);						
				// laranjaTriste, inimigoExtra and mrHyde use four frames in the order open,
				// closed, open, closed, while laranjaFeliz above has five and ends on open. The
				// two number arguments differ per character and are passed to Animation unchanged.
				FrameworkRegistry.laranjaTristeAnimacao = new Animation( 0.15F, 3.5F, FrameworkRegistry.laranjaTristeAbertos, FrameworkRegistry.laranjaTristeFechados,  FrameworkRegistry.laranjaTristeAbertos, FrameworkRegistry.laranjaTristeFechados);
				FrameworkRegistry.inimigoExtraAnimacao  = new Animation( 0.5F, 2.5F, FrameworkRegistry.inimigoExtraAbertos, FrameworkRegistry.inimigoExtraFechados, FrameworkRegistry.inimigoExtraAbertos, FrameworkRegistry.inimigoExtraFechados);        
				FrameworkRegistry.mrHydeAnimacao  = new Animation( 0.5F, 2F, FrameworkRegistry.mrHydeAbertos, FrameworkRegistry.mrHydeFechados, FrameworkRegistry.mrHydeAbertos, FrameworkRegistry.mrHydeFechados);        

				// From here on, each animation has just two frames, open then closed.
				FrameworkRegistry.macaFelizAnimacao = new Animation( 0.15F, 4.0F, FrameworkRegistry.macaFelizAbertos, FrameworkRegistry.macaFelizFechados);
				FrameworkRegistry.tomateFelizAnimacao = new Animation( 0.15F, 5.0F, FrameworkRegistry.tomateFelizAbertos, FrameworkRegistry.tomateFelizFechados);
				FrameworkRegistry.cocoFelizAnimacao = new Animation( 0.2F, 4.3F, FrameworkRegistry.cocoFelizAbertos, FrameworkRegistry.cocoFelizFechados);
				FrameworkRegistry.limaoFelizAnimacao = new Animation( 0.2F, 3.8F, FrameworkRegistry.limaoFelizAbertos, FrameworkRegistry.limaoFelizFechados);
				FrameworkRegistry.melanciaFelizAnimacao = new Animation( 0.2F, 5.5F, FrameworkRegistry.melanciaFelizAbertos, FrameworkRegistry.melanciaFelizFechados);
				FrameworkRegistry.pessegoFelizAnimacao= new Animation( 0.2F, 4.7F, FrameworkRegistry.pessegoFelizAbertos, FrameworkRegistry.pessegoFelizFechados);
				FrameworkRegistry.kingAnimacao= new Animation( 0.15F, 6.0F, FrameworkRegistry.kingAbertos, FrameworkRegistry.kingFechados);
				FrameworkRegistry.roxoAnimacao = new Animation( 0.2F, 3.5F, FrameworkRegistry.roxoAbertos, FrameworkRegistry.roxoFechados);
				FrameworkRegistry.pretoAnimacao = new Animation( 0.2F, 4.0F, FrameworkRegistry.pretoAbertos, FrameworkRegistry.pretoFechados);
				FrameworkRegistry.vermelhoAnimacao = new Animation( 0.2F, 4.5F, FrameworkRegistry.vermelhoAbertos, FrameworkRegistry.vermelhoFechados);
				FrameworkRegistry.redondoAnimacao = new Animation( 0.2F, 4.5F, FrameworkRegistry.redondoAbertos, FrameworkRegistry.redondoFechados);
				FrameworkRegistry.capaceteAnimacao = new Animation( 0.2F, 4.5F, FrameworkRegistry.capaceteAbertos, FrameworkRegistry.capaceteFechados);

				// imagens das grelhas
				FrameworkRegistry.grelhaGray= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"GrelhaGray");
				FrameworkRegistry.grelhaOuro= loader.findTextureRegion(FrameworkRegistry.personagensTexture,"GrelhaOuro");
				FrameworkRegistry.grelhaPurpura=  loader.findTextureRegion(FrameworkRegistry.personagensTexture,"GrelhaPurpura");
				FrameworkRegistry.grelhaVermelho = loader.findTextureRegion(FrameworkRegistry.personagensTexture,"GrelhaVermelho");

				// the same assets under the names the screens read them by
				FrameworkRegistry.fruitsTexture = FrameworkRegistry.personagensTexture;
				FrameworkRegistry.mainLevelsTexture = FrameworkRegistry.personagensTexture;
				// ballRegion and level1Scene both use the happy orange's open frame. Every scene
				// and type region in this block is a still frame, not an animation.
				FrameworkRegistry.ballRegion = FrameworkRegistry.laranjaFelizAbertos;
				FrameworkRegistry.fruitsPanelRegion = FrameworkRegistry.painel3pr3;
				FrameworkRegistry.smallPanelRegion = FrameworkRegistry.painel2pr3;
				FrameworkRegistry.level1Scene = FrameworkRegistry.laranjaFelizAbertos;
				FrameworkRegistry.level7Scene = FrameworkRegistry.macaFelizAbertos;
				FrameworkRegistry.level19Scene = FrameworkRegistry.tomateFelizAbertos;
				FrameworkRegistry.level31Scene = FrameworkRegistry.cocoFelizAbertos;
				FrameworkRegistry.level34Scene = FrameworkRegistry.limaoFelizAbertos;
				FrameworkRegistry.level37Scene = FrameworkRegistry.melanciaFelizAbertos;
				FrameworkRegistry.level40Scene = FrameworkRegistry.pessegoFelizAbertos;
				FrameworkRegistry.level50Scene = FrameworkRegistry.kingAbertos;
				FrameworkRegistry.level62Scene = FrameworkRegistry.redondoAbertos;
				FrameworkRegistry.level200Scene = FrameworkRegistry.grelhaGray;
				FrameworkRegistry.level201Scene = FrameworkRegistry.grelhaVermelho;
				FrameworkRegistry.level202Scene = FrameworkRegistry.grelhaOuro;
				FrameworkRegistry.level203Scene = FrameworkRegistry.grelhaPurpura;
				// The fruitType numbers match the level scene numbers above where both exist; for
				// example, fruitType7Region and level7Scene are both macaFelizAbertos.
				FrameworkRegistry.fruitType7Region = FrameworkRegistry.macaFelizAbertos;
				FrameworkRegistry.fruitType19Region = FrameworkRegistry.tomateFelizAbertos;
				FrameworkRegistry.fruitType31Region = FrameworkRegistry.cocoFelizAbertos;
				FrameworkRegistry.fruitType34Region = FrameworkRegistry.limaoFelizAbertos;
				FrameworkRegistry.fruitType37Region = FrameworkRegistry.melanciaFelizAbertos;
				FrameworkRegistry.fruitType40Region = FrameworkRegistry.pessegoFelizAbertos;
				FrameworkRegistry.birdType50Region = FrameworkRegistry.kingAbertos;
				FrameworkRegistry.birdType53Region = FrameworkRegistry.roxoAbertos;
				FrameworkRegistry.birdType56Region = FrameworkRegistry.pretoAbertos;
				FrameworkRegistry.birdType59Region = FrameworkRegistry.vermelhoAbertos;
				FrameworkRegistry.birdType62Region = FrameworkRegistry.redondoAbertos;
				FrameworkRegistry.birdType65Region = FrameworkRegistry.capaceteAbertos;
				FrameworkRegistry.coverNormalRegion = FrameworkRegistry.grelhaGray;
				FrameworkRegistry.coverLooseRegion = FrameworkRegistry.grelhaVermelho;
				FrameworkRegistry.coverPowerRegion = FrameworkRegistry.grelhaOuro;
				// Six ball animation names share three objects: ball and blink use laranjaFeliz,
				// sad and sleep use laranjaTriste, and power and roll use mrHyde.
				FrameworkRegistry.ballAnimation = FrameworkRegistry.laranjaFelizAnimacao;
				FrameworkRegistry.ballSadAnimation = FrameworkRegistry.laranjaTristeAnimacao;
				FrameworkRegistry.ballPowerAnimation = FrameworkRegistry.mrHydeAnimacao;
				FrameworkRegistry.ballBlinkAnimation = FrameworkRegistry.laranjaFelizAnimacao;
				FrameworkRegistry.ballSleepAnimation = FrameworkRegistry.laranjaTristeAnimacao;
				FrameworkRegistry.ballRollAnimation = FrameworkRegistry.mrHydeAnimacao;
				FrameworkRegistry.birdIdleAnimation = FrameworkRegistry.kingAnimacao;
				FrameworkRegistry.birdFlyAnimation = FrameworkRegistry.inimigoExtraAnimacao;
				FrameworkRegistry.birdHitAnimation = FrameworkRegistry.pretoAnimacao;
				FrameworkRegistry.birdFallAnimation = FrameworkRegistry.vermelhoAnimacao;
				FrameworkRegistry.fruitIdleAnimation = FrameworkRegistry.macaFelizAnimacao;
				FrameworkRegistry.fruitShineAnimation = FrameworkRegistry.tomateFelizAnimacao;
				FrameworkRegistry.fruitHitAnimation = FrameworkRegistry.cocoFelizAnimacao;
				FrameworkRegistry.fruitFallAnimation = FrameworkRegistry.limaoFelizAnimacao;
				// The hints reuse the character animations; level 1's four hints alternate between
				// the happy and the sad orange.
				FrameworkRegistry.level1FirstHint = FrameworkRegistry.laranjaFelizAnimacao;
				FrameworkRegistry.level1SecondHint = FrameworkRegistry.laranjaTristeAnimacao;
				FrameworkRegistry.level1ThirdHint = FrameworkRegistry.laranjaFelizAnimacao;
				FrameworkRegistry.level1FourthHint = FrameworkRegistry.laranjaTristeAnimacao;
				FrameworkRegistry.level7Hint = FrameworkRegistry.macaFelizAnimacao;
				FrameworkRegistry.level19Hint = FrameworkRegistry.tomateFelizAnimacao;
				FrameworkRegistry.level31Hint = FrameworkRegistry.cocoFelizAnimacao;
				FrameworkRegistry.level34Hint = FrameworkRegistry.limaoFelizAnimacao;
				FrameworkRegistry.level37Hint = FrameworkRegistry.melanciaFelizAnimacao;
				FrameworkRegistry.level40Hint = FrameworkRegistry.pessegoFelizAnimacao;
				FrameworkRegistry.level50Hint = FrameworkRegistry.kingAnimacao;
				FrameworkRegistry.level53Hint = FrameworkRegistry.roxoAnimacao;
				FrameworkRegistry.level56Hint = FrameworkRegistry.pretoAnimacao;
				FrameworkRegistry.level59Hint = FrameworkRegistry.vermelhoAnimacao;
				FrameworkRegistry.level62Hint = FrameworkRegistry.redondoAnimacao;
				FrameworkRegistry.level65Hint = FrameworkRegistry.capaceteAnimacao;

			} else if (loadStage == 10) {							

				// items diversos de modo jogo e ecra (itens.png)
				GLGame glGame = this.glGame;	
				TextureRegionLoader loader;

				// Items atlas, large or medium by size class as in stages 3, 6 and 9. The ganho
				// frames further down also depend on this choice.
				if (glGame.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					loader = new  TextureRegionLoader( glGame, R.xml.items);
					FrameworkRegistry.itemsTexture = new Texture( glGame, "items.png");						
				} else {
					loader = new  TextureRegionLoader( glGame, R.xml.medium_items);
					FrameworkRegistry.itemsTexture = new Texture( glGame, "medium_items.png");
				}					

				// Texto Frase 1 niveis 7 e 8
				FrameworkRegistry.nv7Frase1 =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Nv_7_frase1");
				FrameworkRegistry.nv8Frase1 =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Nv_8_frase1");

				//---------------- Modo Escolha-------------------------------------       
				FrameworkRegistry.nv1Frase1 =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Nv_1_frase1");
				FrameworkRegistry.nv1Frase2 =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Nv_1_frase2");
				FrameworkRegistry.alvoVerde =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"AlvoVerde");
				FrameworkRegistry.contornoNegro =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"ContornoNegro");

				FrameworkRegistry.itVarMaoApontador = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"iTVarMaoApontador");
				FrameworkRegistry.ecrVoltar=  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrVoltar");          
				FrameworkRegistry.ecrBasePlay = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBasePlay");

				FrameworkRegistry.ecrBaseSandBox =   loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseSandBox");

				FrameworkRegistry.ecrBaseSomOn =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseSomOn");
				FrameworkRegistry.ecrBaseSomOff=  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseSomOff");
				FrameworkRegistry.ecrBasePartilhar =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBasePartilhar");
				FrameworkRegistry.ecrBaseComprar =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseComprar");
				FrameworkRegistry.ecrBaseBotao =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseBotao");

				FrameworkRegistry.ecrJogoRotacaoDireita = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoRotacaoDireita");
				FrameworkRegistry.ecrJogoRotacaoEsquerda= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoRotacaoEsquerda");
				FrameworkRegistry.ecrJogoRotacaoNeutro = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoRotacaoNeutro");
				FrameworkRegistry.ecrJogoBtPlay =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtPlay");
				FrameworkRegistry.ecrJogoBtPause= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtPause");
				FrameworkRegistry.ecrJogoBtUndo= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtUndo");

				FrameworkRegistry.ecrJogoBtZoomIn  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtZoomIn");
				FrameworkRegistry.ecrJogoBtZoomOut = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtZoomOut"); 
				FrameworkRegistry.ecrBaseBtBarraBase= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseBtBarraBase");

				FrameworkRegistry.ecrBaseBtBarraBorracha = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseBtBarraBorracha");  
				FrameworkRegistry.ecrJogoBtRotNeutro = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtRotNeutro");

				FrameworkRegistry.ecrJogoBtRotEsquerda = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtRotEsquerda");
				FrameworkRegistry.ecrJogoBtRotDireita = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtRotDireita");

				FrameworkRegistry.ecrJogoBtOpcoes =  loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoBtOpcoes");
				FrameworkRegistry.ecrJogoHint = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoHint");
				FrameworkRegistry.ecrJogoEstrelaCaminho = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrJogoEstrelaCaminho");
				FrameworkRegistry.ecrQuadradoPreto = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrQuadradoPreto");
				FrameworkRegistry.ecrQuadradoAzulEscuro = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrQuadradoAzulEsccuro");

				FrameworkRegistry.ecrQuadradoVerde  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrQuadradoVerde");
				FrameworkRegistry.ecrQuadradoLaranja  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrQuadradoLaranja");        	

				//--------------Modo Jogo-------------------------

				// Mensagens 
				FrameworkRegistry.msgPoints10= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgPoints10");
				FrameworkRegistry.msgPoints50= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgPoints50");
				FrameworkRegistry.msgPoints100= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgPoints100");
				FrameworkRegistry.msgPoints200 = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgPoints200");

				FrameworkRegistry.msgOranjeyde= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgOranjeyde");
				FrameworkRegistry.msgWin = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgWin");
				FrameworkRegistry.msgFail= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgFail");

				FrameworkRegistry.msgGetReady= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgGetReady");
				FrameworkRegistry.msg3= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Msg3");
				FrameworkRegistry.msg2= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Msg2");
				FrameworkRegistry.msg1= loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Msg1");

				FrameworkRegistry.msg0 = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"Msg0");
				FrameworkRegistry.msgMenos10 = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"MsgMenos10");
				FrameworkRegistry.nuvemBoom = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"NuvemBoom");

				// quadros da animacao de ganho (posicao depende do tamanho da tela)
				FrameworkRegistry.ganhoFrame1 = null;
				FrameworkRegistry.ganhoFrame2 = null;
				FrameworkRegistry.ganhoFrame3 = null;

				// The ganho frames are fixed rectangles, not XML entries, so their x column must
				// match the image loaded above: 693 for items.png and 462 for medium_items.png.
				if (glGame.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {

					// Three 49 by 48 frames stacked vertically at y 8, 57 and 106. Each starts 49
					// pixels below the previous one, which leaves a one-pixel gap between frames.
					FrameworkRegistry.ganhoFrame1= new TextureRegion( FrameworkRegistry.itemsTexture, 693, 8, 49, 48);
					FrameworkRegistry.ganhoFrame2 = new TextureRegion( FrameworkRegistry.itemsTexture, 693, 57, 49, 48);
					FrameworkRegistry.ganhoFrame3 = new TextureRegion( FrameworkRegistry.itemsTexture, 693, 106, 49, 48);
				} else {
					// Same rows and sizes as the large branch; only the column differs.
					FrameworkRegistry.ganhoFrame1= new TextureRegion( FrameworkRegistry.itemsTexture, 462, 8, 49, 48);
					FrameworkRegistry.ganhoFrame2 = new TextureRegion( FrameworkRegistry.itemsTexture, 462, 57, 49, 48);
					FrameworkRegistry.ganhoFrame3 = new TextureRegion( FrameworkRegistry.itemsTexture, 462, 106, 49, 48);
				}   

				// Plays frames 1, 2, 3, 2, 1, so the ring runs forward and then back.
				// ringAnimation, ringSpinAnimation, starAnimation and level2000Hint below all
				// alias this one object.
				FrameworkRegistry.ganhoAnimacao = new Animation( 0.1F, 0.0F, FrameworkRegistry.ganhoFrame1, FrameworkRegistry.ganhoFrame2, FrameworkRegistry.ganhoFrame3, FrameworkRegistry.ganhoFrame2, FrameworkRegistry.ganhoFrame1);

				FrameworkRegistry.grlAzulBarra   = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"GrlAzulBarra");  
				FrameworkRegistry.grlAzulCircular  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"GrlAzulCircular");

				FrameworkRegistry.grlAzulBarraSbox  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"GrlAzulBarraSbox");  
				FrameworkRegistry.grlAzulCircularSbox = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"GrlAzulCircularSbox");

				FrameworkRegistry.ecrBaseFaceBook = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseFaceBook");
				FrameworkRegistry.ecrBaseGogglePlus  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseGogglePlus");

				// Imagens + Sandbox na tela de opcoes
				FrameworkRegistry.iconInf = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconInf");
				FrameworkRegistry.iconBrinca = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconBrinca");            
				FrameworkRegistry.iconApagar = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconApagar");
				FrameworkRegistry.iconFrutos = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconFrutos");
				FrameworkRegistry.iconPassaros = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconPassaros");
				FrameworkRegistry.iconCirculosBarras  = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconCirculosBarras");

				FrameworkRegistry.iconTerreno = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconTerreno");
				FrameworkRegistry.iconAneis = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"IconAneis");
				// Looks up the EcrBaseBotao entry a second time, giving toolSlotRegion its own
				// source field for the same atlas entry that levelButtonRegion uses.
				FrameworkRegistry.ecrBaseBotao2 = loader.findTextureRegion(FrameworkRegistry.itemsTexture,"EcrBaseBotao");

				// the same assets under the names the screens read them by
				FrameworkRegistry.buttonsTexture = FrameworkRegistry.itemsTexture;
				FrameworkRegistry.buttonTexture = FrameworkRegistry.itemsTexture;
				FrameworkRegistry.shareTexture = FrameworkRegistry.itemsTexture;
				FrameworkRegistry.specialLevelsTexture = FrameworkRegistry.itemsTexture;
				FrameworkRegistry.shareIconRegion = FrameworkRegistry.ecrBasePartilhar;
				FrameworkRegistry.backButtonRegion = FrameworkRegistry.ecrVoltar;
				FrameworkRegistry.levelButtonRegion = FrameworkRegistry.ecrBaseBotao;
				FrameworkRegistry.toolSlotRegion = FrameworkRegistry.ecrBaseBotao2;
				FrameworkRegistry.selectedRegion = FrameworkRegistry.contornoNegro;
				FrameworkRegistry.highlightRegion = FrameworkRegistry.alvoVerde;
				FrameworkRegistry.hintArrowRegion = FrameworkRegistry.itVarMaoApontador;
				FrameworkRegistry.hintTextRegion = FrameworkRegistry.nv1Frase1;
				FrameworkRegistry.hintPlayRegion = FrameworkRegistry.nv1Frase2;
				FrameworkRegistry.hintLevel7Region = FrameworkRegistry.nv7Frase1;
				FrameworkRegistry.hintLevel8Region = FrameworkRegistry.nv8Frase1;
				// Game-mode controls: play and stop use separate regions, and the three motor
				// buttons map to the Rot direction regions.
				FrameworkRegistry.playRegion = FrameworkRegistry.ecrJogoBtPlay;
				FrameworkRegistry.stopRegion = FrameworkRegistry.ecrJogoBtPause;
				FrameworkRegistry.undoButtonRegion = FrameworkRegistry.ecrJogoBtUndo;
				FrameworkRegistry.zoomInButtonRegion = FrameworkRegistry.ecrJogoBtZoomIn;
				FrameworkRegistry.zoomOutButtonRegion = FrameworkRegistry.ecrJogoBtZoomOut;
				FrameworkRegistry.solidBarButtonRegion = FrameworkRegistry.ecrBaseBtBarraBase;
				FrameworkRegistry.rubberBarButtonRegion = FrameworkRegistry.ecrBaseBtBarraBorracha;
				FrameworkRegistry.rightMotorButtonRegion = FrameworkRegistry.ecrJogoBtRotDireita;
				FrameworkRegistry.leftMotorButtonRegion = FrameworkRegistry.ecrJogoBtRotEsquerda;
				FrameworkRegistry.neutralMotorButtonRegion = FrameworkRegistry.ecrJogoBtRotNeutro;
				FrameworkRegistry.optionsButtonRegion = FrameworkRegistry.ecrJogoBtOpcoes;
				FrameworkRegistry.helpButtonRegion = FrameworkRegistry.ecrJogoHint;
				FrameworkRegistry.trailDotRegion = FrameworkRegistry.ecrJogoEstrelaCaminho;
				FrameworkRegistry.sandboxPlayRegion = FrameworkRegistry.iconBrinca;
				FrameworkRegistry.deleteButtonRegion = FrameworkRegistry.iconApagar;
				FrameworkRegistry.fruitsButtonRegion = FrameworkRegistry.iconFrutos;
				FrameworkRegistry.birdsButtonRegion = FrameworkRegistry.iconPassaros;
				FrameworkRegistry.gridButtonRegion = FrameworkRegistry.iconCirculosBarras;
				FrameworkRegistry.terrainButtonRegion = FrameworkRegistry.iconTerreno;
				FrameworkRegistry.ringsButtonRegion = FrameworkRegistry.iconAneis;
				FrameworkRegistry.plus10Region = FrameworkRegistry.msgPoints10;
				FrameworkRegistry.plus100Region = FrameworkRegistry.msgPoints100;
				FrameworkRegistry.plus200Region = FrameworkRegistry.msgPoints200;
				FrameworkRegistry.powerUpRegion = FrameworkRegistry.msgOranjeyde;
				FrameworkRegistry.levelClearedRegion = FrameworkRegistry.msgWin;
				FrameworkRegistry.tryAgainRegion = FrameworkRegistry.msgFail;
				FrameworkRegistry.readyRegion = FrameworkRegistry.msgGetReady;
				FrameworkRegistry.count3Region = FrameworkRegistry.msg3;
				FrameworkRegistry.count2Region = FrameworkRegistry.msg2;
				FrameworkRegistry.count1Region = FrameworkRegistry.msg1;
				FrameworkRegistry.lostPointsRegion = FrameworkRegistry.msgMenos10;
				FrameworkRegistry.explosionRegion = FrameworkRegistry.nuvemBoom;
				FrameworkRegistry.gridBarRegion = FrameworkRegistry.grlAzulBarra;
				FrameworkRegistry.gridPinRegion = FrameworkRegistry.grlAzulCircular;
				FrameworkRegistry.blockedBarRegion = FrameworkRegistry.grlAzulBarraSbox;
				FrameworkRegistry.blockedPinRegion = FrameworkRegistry.grlAzulCircularSbox;
				FrameworkRegistry.blockedRegion = FrameworkRegistry.ecrQuadradoPreto;
				// pinRegion, level109Scene and level110Scene all use the right-rotation region,
				// while level112Scene, level113Scene and level112AlternateScene share the left
				// one.
				FrameworkRegistry.pinRegion = FrameworkRegistry.ecrJogoRotacaoDireita;
				FrameworkRegistry.level100Scene = FrameworkRegistry.ecrQuadradoAzulEscuro;
				FrameworkRegistry.level103Scene = FrameworkRegistry.ecrQuadradoVerde;
				FrameworkRegistry.level106Scene = FrameworkRegistry.ecrJogoRotacaoNeutro;
				FrameworkRegistry.level109Scene = FrameworkRegistry.ecrJogoRotacaoDireita;
				FrameworkRegistry.level110Scene = FrameworkRegistry.ecrJogoRotacaoDireita;
				FrameworkRegistry.level112Scene = FrameworkRegistry.ecrJogoRotacaoEsquerda;
				FrameworkRegistry.level113Scene = FrameworkRegistry.ecrJogoRotacaoEsquerda;
				FrameworkRegistry.level112AlternateScene = FrameworkRegistry.ecrJogoRotacaoEsquerda;
				// ringRegion and level2000Scene are the first ganho frame; ringCoverRegion is the
				// second.
				FrameworkRegistry.ringRegion = FrameworkRegistry.ganhoFrame1;
				FrameworkRegistry.ringCoverRegion = FrameworkRegistry.ganhoFrame2;
				FrameworkRegistry.level2000Scene = FrameworkRegistry.ganhoFrame1;
				FrameworkRegistry.level2000Hint = FrameworkRegistry.ganhoAnimacao;
				FrameworkRegistry.ringAnimation = FrameworkRegistry.ganhoAnimacao;
				FrameworkRegistry.ringSpinAnimation = FrameworkRegistry.ganhoAnimacao;
				FrameworkRegistry.starAnimation = FrameworkRegistry.ganhoAnimacao;


			} else if (loadStage == 11) {

				// textura de texto, fonte e regiao dos lembretes
				GLGame glGame = this.glGame;	

				// The Font is built from this texture, so the texture must exist first. The
				// reminder region in the same image sits at 7,467 and is 800 by 328.
				FrameworkRegistry.textoTexture = new  Texture( glGame, "texto.png");
				FrameworkRegistry.textoFont = new Font( FrameworkRegistry.textoTexture);
				FrameworkRegistry.textoLembretes = new  TextureRegion( FrameworkRegistry.textoTexture, 7, 467, 800, 328);

				// the same assets under the names the screens read them by
				FrameworkRegistry.fontTexture = FrameworkRegistry.textoTexture;
				// font and fontTexture are the names later screens read; they refer to the same
				// objects as textoFont and textoTexture.
				FrameworkRegistry.font = FrameworkRegistry.textoFont;

			} else if (loadStage == 12) {	

				// musica
				GLGame glGame = this.glGame;	

				try {
					// Both tracks are created, set to loop and stopped, so neither is playing when
					// the stage ends unless the settings call for menu music.
					FrameworkRegistry.musicaModoJogo = glGame.getAudio().newMusic( "MusicaModoJogo.mp3");
					FrameworkRegistry.musicaModoJogo.setLooping( true);
					FrameworkRegistry.musicaModoJogo.stop();	                      
					FrameworkRegistry.musicaModoEscolha = glGame.getAudio().newMusic( "MusicaModoEscolha.mp3");
					FrameworkRegistry.musicaModoEscolha.setLooping( true);
					FrameworkRegistry.musicaModoEscolha.stop();	

					// GameSettings was loaded in stage 1. With sound on, the menu track starts now
					// and keeps looping after the switch to the next screen.
					if(GameSettings.soundOn) {
						FrameworkRegistry.musicaModoEscolha.play();
					} 

				} catch (Exception e) {
					// segue sem musica
				}

				// the same assets under the names the screens read them by
				FrameworkRegistry.modeOneMusic = FrameworkRegistry.musicaModoEscolha;
				// If creating either track threw, the catch lets the stage finish, and these
				// aliases copy whatever the fields hold, which is null if a track was never
				// created.
				FrameworkRegistry.menuMusic = FrameworkRegistry.musicaModoEscolha;
				FrameworkRegistry.modeTwoMusic = FrameworkRegistry.musicaModoJogo;
			} else if (loadStage == 13) {
				// IMAGENS Sandbox

				GLGame glGame = this.glGame;
				// Sandbox atlas in a single size for every device, with its region names taken
				// from the imgsandbox XML.
				TextureRegionLoader loader = new  TextureRegionLoader(glGame, R.xml.imgsandbox);

				FrameworkRegistry.sandBoxTexture = new Texture(glGame, "imgsandbox.png");

				FrameworkRegistry.sandBoxBaseTopo = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxBaseTopo");
				FrameworkRegistry.sandBoxBase = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxBase");

				FrameworkRegistry.sandBoxPartilhar = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxPartilhar");
				FrameworkRegistry.sandBoxEliminar = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxEliminar");
				FrameworkRegistry.sandBoxAbrir = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxAbrir");

				FrameworkRegistry.sandBoxSeta = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxSeta");
				FrameworkRegistry.sandBoxNovo = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxNovo");
				FrameworkRegistry.sandBoxVoltar = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxVoltar");
				FrameworkRegistry.sandBoxBaseParaImagem= loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxBaseParaImagem");

				FrameworkRegistry.sandBoxBaseBarra = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxBaseBarra");
				FrameworkRegistry.sandBoxEditarNome = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "sandBoxEditarNome");
				FrameworkRegistry.sandBoxIndicatorBarra = loader.findTextureRegion(FrameworkRegistry.sandBoxTexture, "SandBoxIndicatorBarra");

				// the same assets under the names the screens read them by
				FrameworkRegistry.frameRegion = FrameworkRegistry.sandBoxBase;
				// Sandbox aliases map one to one onto the regions above; levelStripRegion is the
				// top base, and addButtonRegion takes the SandBoxVoltar region.
				FrameworkRegistry.arrowRegion = FrameworkRegistry.sandBoxSeta;
				FrameworkRegistry.newLevelRegion = FrameworkRegistry.sandBoxNovo;
				FrameworkRegistry.barRegion = FrameworkRegistry.sandBoxBaseBarra;
				FrameworkRegistry.imageBaseRegion = FrameworkRegistry.sandBoxBaseParaImagem;
				FrameworkRegistry.openRegion = FrameworkRegistry.sandBoxAbrir;
				FrameworkRegistry.shareRegion = FrameworkRegistry.sandBoxPartilhar;
				FrameworkRegistry.deleteRegion = FrameworkRegistry.sandBoxEliminar;
				FrameworkRegistry.renameRegion = FrameworkRegistry.sandBoxEditarNome;
				FrameworkRegistry.levelStripRegion = FrameworkRegistry.sandBoxBaseTopo;
				FrameworkRegistry.levelMarkerRegion = FrameworkRegistry.sandBoxIndicatorBarra;
				FrameworkRegistry.addButtonRegion = FrameworkRegistry.sandBoxVoltar;

			} else if (loadStage == 14) {				
				// carrega sons fx
				GLGame glGame = this.glGame;	                  				

				try {     

					// All eight sounds share one try. If one fails, the sounds created before it
					// are kept, the ones after it stay unassigned, and the stage still completes.
					FrameworkRegistry.somBotaoClique = glGame.getAudio().newSound( "SomBotaoClique.mp3");
					FrameworkRegistry.somHeroiLibertaAmigo = glGame.getAudio().newSound( "SomHeroiLibertaAmigo.mp3");                            
					FrameworkRegistry.somHeroiRecolheAnel = glGame.getAudio().newSound( "SomHeroiRecolheAnel.mp3");
					FrameworkRegistry.somInicioSimulacao = glGame.getAudio().newSound( "SomInicioSimulacao.mp3");
					FrameworkRegistry.somMrHyde = glGame.getAudio().newSound( "SomMrHyde.mp3");
					FrameworkRegistry.somPerdeu = glGame.getAudio().newSound( "SomPerdeu.mp3");
					FrameworkRegistry.somVitoria = glGame.getAudio().newSound( "SomVitoria.mp3");
					FrameworkRegistry.somHeroiMorteInimigo = glGame.getAudio().newSound( "SomHeroiMorteInimigo.mp3");
				} catch (Exception ex) {
					// segue sem sons
				}

				// the same assets under the names the screens read them by
				FrameworkRegistry.clickSound = FrameworkRegistry.somBotaoClique;
				// The aliases are copied after the try, so each alias matches its source,
				// including null for any sound that was not created.
				FrameworkRegistry.winSound = FrameworkRegistry.somVitoria;
				FrameworkRegistry.loseSound = FrameworkRegistry.somPerdeu;
				FrameworkRegistry.startSound = FrameworkRegistry.somInicioSimulacao;
				FrameworkRegistry.ringSound = FrameworkRegistry.somHeroiRecolheAnel;
				FrameworkRegistry.fruitHitSound = FrameworkRegistry.somHeroiLibertaAmigo;
				FrameworkRegistry.birdHitSound = FrameworkRegistry.somHeroiMorteInimigo;
				// Stage 15 follows and only switches screens, so everything the next screen reads
				// must be loaded by the end of this stage.
				FrameworkRegistry.powerUpSound = FrameworkRegistry.somMrHyde;
			} else if (loadStage == 15) {

				// conclui o loading vai para a tela home
				this.glGame.setScreen( new OrangeConstructionScreen(this.glGame));
			}
		}
	}

	/**
	 * Draws one frame of the splash. While fadeDone is false, it picks the logo alpha from the
	 * time elapsed since the constructor; after that, it draws the logo opaque between loading
	 * stages.
	 */
	@Override
	public void render(float delta) {

		try {
			// Clears the colour buffer before drawing; the logo is the only thing drawn, so the
			// screen shows it over the clear colour.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			// Applies the pixel-space projection from the constructor's Camera2D, so logoBounds
			// coordinates map directly to screen pixels.
			backgroundRenderer.setViewportAndMatrices();

			gl.glEnable(GL10.GL_TEXTURE_2D);        
			gl.glEnable(GL10.GL_BLEND);
			// Standard alpha blending, so the alpha set by the fade lets the clear colour show
			// through the logo.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);  

			// exibe a logo
			try {
				// fade in
				if ((System.currentTimeMillis() - startTime > 50) && !fadeDone) {
					// The checks are independent, so every threshold already passed sets its
					// colour in turn and the last one wins. At 220 ms, the tests for more than 50,
					// 100, 150 and 200 pass, so the alpha goes 0.4, 0.5, 0.6, 0.7 and the logo is
					// drawn at 0.7.
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.4f);	
				}
				if ((System.currentTimeMillis() - startTime > 100) && !fadeDone) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);		
				}
				if ((System.currentTimeMillis() - startTime > 150) && !fadeDone) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.6f);	
				}
				if ((System.currentTimeMillis() - startTime > 200) && !fadeDone) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.7f);	
				}
				if ((System.currentTimeMillis() - startTime > 250) && !fadeDone) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.8f);	
				}
				if ((System.currentTimeMillis() - startTime > 300) && !fadeDone) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.9f);			 		
				}
				if ((System.currentTimeMillis() - startTime > 350) && !fadeDone) {
					// Above 350 ms the alpha reaches 1. update ends the fade only after more than
					// 500 ms, so the logo stays opaque for the rest of that wait.
					gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);			 		
				}			
				// The batch is begun and ended even when the region is null, so each beginBatch
				// stays paired with its endBatch.
				spriteBatcher.beginBatch(SharedAssets.splashTexture);
				// desenha a logo centrada nos seus limites
				Rectangle bounds = logoBounds;
				TextureRegion region = SharedAssets.splashRegion;
				if (region != null) {
					// The sprite is placed by its centre. In the 800 by 480 example, 50 + 700/2 =
					// 400 and 60 + 390/2 = 255, and the logo is drawn 700 by 390 with rotation 0.
					spriteBatcher.drawSprite(bounds.lowerLeft.x + bounds.width / 2.0F, bounds.lowerLeft.y + bounds.height / 2.0F,
							bounds.width, bounds.height, 0.0F, region);
				}
				spriteBatcher.endBatch();
			} finally {

				// The finally block restores opaque white and the usual blend function and turns
				// blending off, so a reduced fade alpha is not left over for the next frame or the
				// next screen. During the first 50 ms no fade branch runs, and this reset colour
				// is the one in effect.
				gl.glColor4f( 1, 1, 1, 1);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				gl.glDisable(GL10.GL_BLEND);
			}
		} catch (Exception ex) {
			// erro no render da tela inicial e ignorado
		}
	}

	/**
	 * Loading state is kept in loadStage and startTime, which pause leaves untouched. After a
	 * pause longer than the gap, the elapsed time already exceeds it, so the first update after
	 * resume runs a stage at once.
	 */
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Back presses do nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Dialog results are ignored, and nothing in this class opens a dialog.
	 */
	@Override
	public void onDialogResult(int evento, int qtde, String msg) {
	}
}
