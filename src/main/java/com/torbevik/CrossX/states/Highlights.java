/*
 * Shows the end-of-level highlights screen: a banner, a coin badge when the collected coin count
 * equals the total, a heart badge when Play.lives is zero, the level number, a three-frame
 * animation from the "bunny" texture, and three buttons. The constructor cuts every sprite from
 * shared textures held in CXGame.res. It picks first-stage or second-stage art by whether
 * CXGame.getLevel() is above 10. Each update polls the buttons, advances the animation and steps a
 * small Box2D world, and render draws the scene and then the buttons. Every button sets Play.lives
 * to zero before it changes state.
 */
package com.torbevik.CrossX.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.torbevik.CrossX.CXGame;
import com.torbevik.CrossX.entities.B2DSprite;
import com.torbevik.CrossX.entities.Player;
import com.torbevik.CrossX.handlers.Animation;
import com.torbevik.CrossX.handlers.GameButton;
import com.torbevik.CrossX.handlers.GameStateManager;

public class Highlights extends GameState{
	
	private Player player = new Player(null);

	
	private TextureRegion bg;
	private TextureRegion coin;
	private TextureRegion heart;
	private TextureRegion[] font;
	private TextureRegion coinWord;
	private TextureRegion livesWord;
	private TextureRegion highlights;
	
	private Animation animation;
	
	private GameButton restartButton;
	private GameButton playButton;
	private GameButton menuButton;
	private World world;
	private Array<B2DSprite> blocks;

	public Highlights(GameStateManager gsm) {
		super(gsm);
		Texture tex = CXGame.res.getTexture("bunny");
		// Three 32x32 frames sit side by side along the top of the texture and are played at
		// twelve frames per second.
		TextureRegion[] reg = new TextureRegion[3];
		for(int i = 0; i < reg.length; i++) {
			reg[i] = new TextureRegion(tex, i * 32, 0, 32, 32);
		}
		
		animation = new Animation(reg, 1 / 12f);
		
		tex = CXGame.res.getTexture("hud");
		restartButton = new GameButton(new TextureRegion(tex, 0, 61, 89, 13), 60, 45, cam);
		playButton = new GameButton(new TextureRegion(tex, 3, 45, 36, 16), 250, 45, cam);
		menuButton = new GameButton(new TextureRegion(tex, 0, 76, 44, 13), 165, 15, cam);

		coin = new TextureRegion(tex, 80, 0, 16, 16);
		heart = new TextureRegion(tex, 75,34, 21, 20);
		
		// Glyphs 0 to 5 come from the row at y 16 and glyphs 6 to 10 from the row at y 25, each 9
		// pixels wide starting at x 32. For example, font[7] is the second glyph of the lower row
		// at (41, 25), and index 10 is the glyph drawString uses for '/'.
		font = new TextureRegion[11];
		for(int i = 0; i < 6; i++) {
			font[i] = new TextureRegion(tex, i * 9 + 32, 16, 9, 9);
		}
		for(int i = 0; i < 5; i++) {
			font[i + 6] = new TextureRegion(tex, i * 9 + 32, 25, 9, 9);
		}
		// Levels up to 10 use the first-stage banner and background, and any higher level uses the
		// second set. The two checks cover every level between them, so tex is always replaced
		// before the region is cut.
		if ( CXGame.getLevel()<=10){
		tex = CXGame.res.getTexture("highlights");
		}
		if ( CXGame.getLevel()>10){
			tex = CXGame.res.getTexture("highlights2");
			}
		highlights = new TextureRegion(tex, 0, 0, 220, 150);
		if ( CXGame.getLevel()<=10){
		tex = CXGame.res.getTexture("bgs");
		}
		if ( CXGame.getLevel()>10){
			tex = CXGame.res.getTexture("bgsNext");
			}
		bg = new TextureRegion(tex, 0, 0, CXGame.V_WIDTH, CXGame.V_HEIGHT);
		tex = CXGame.res.getTexture("lives");
		coinWord = new TextureRegion(tex, 0, 0, 62, 11);
		livesWord = new TextureRegion(tex, 0, 17, 63, 11);
		
		cam.setToOrtho(false, CXGame.V_WIDTH, CXGame.V_HEIGHT);
		// The world has a gravity of -49 on the y axis and lets resting bodies sleep.
		world = new World(new Vector2(0, -49), true);
		createCongratsBodies();
		
	}
	/**
	 * Adds one static, thin horizontal box at (1.6, 1.8) in world units, 2.4 wide and 0.02 high
	 * because setAsBox takes half extents. Its filter puts it in category 8 and lets it collide
	 * only with fixtures whose category has bit 2. The shape is disposed once the fixture has been
	 * created.
	 */
	public void createCongratsBodies() {
		
		BodyDef tpbdef = new BodyDef();
		tpbdef.type = BodyDef.BodyType.StaticBody;
		tpbdef.position.set(1.6f, 1.8f);

		Body tpbody = world.createBody(tpbdef);

		PolygonShape tpshape = new PolygonShape();
		tpshape.setAsBox(1.2f, 0.01f);

		FixtureDef tpfdef = new FixtureDef();
		tpfdef.shape = tpshape;
		tpfdef.filter.categoryBits = 8;
		tpfdef.filter.maskBits = 2;
		
		tpbody.createFixture(tpfdef);
		tpshape.dispose();
		
		Texture tex = CXGame.res.getTexture("hud");
		TextureRegion[] blockSprites = new TextureRegion[3];
		for (int i = 0; i < blockSprites.length; i++) {
			blockSprites[i] = new TextureRegion(tex, 58 + i * 5, 34, 5, 5);
		}
	}
	/**
	 * Must be called between sb.begin() and sb.end(), as render does, because it draws straight
	 * into the batch.
	 */
	public void drawCoin()
	{
		if (CXGame.getNumCoinScore() == CXGame.getTotalCoinScore()) {
			sb.draw(coin, 173, 133);
			sb.draw(coinWord, 165, 100);
		}
		
	}
	/**
	 * Only an exact value of zero shows the heart badge and its caption; like drawCoin, it needs
	 * the batch already begun.
	 */
	public void drawHeart()
	{
		if  (Play.lives==0){
			sb.draw(heart, 124, 129);
			sb.draw(livesWord, 100, 100);
		}
		
	}
	public void handleInput() {
		
		if(restartButton.isClicked()) {
			Play.lives = 0;

			CXGame.res.getSound("crystal").play();
			gsm.setState(GameStateManager.PLAY);
		}
		// Resumes at the highest level reached. When the high score is above 20, Play.level keeps
		// whatever value it already holds.
		if(playButton.isClicked()) {
			Play.lives = 0;

			CXGame.res.getSound("crystal").play();
			if(CXGame.getHighScore()<=20){
				Play.level=CXGame.getHighScore();
			}
			gsm.setState(GameStateManager.PLAY);
		}
		if(menuButton.isClicked()) {
			Play.lives = 0;

			CXGame.res.getSound("crystal").play();
			// first stage level select, otherwise the castle level select
			if(CXGame.getHighScore()<=10){
				gsm.setState(GameStateManager.LEVEL_SELECT);
			}
			else
				gsm.setState(GameStateManager.LEVEL_SELECT_CASTLE);
		}
	}
	public void update(float dt) {
		
		handleInput();
		animation.update(dt);
		// Steps the physics with a fifth of the frame time and uses 8 velocity and 3 position
		// iterations, so bodies move at a fifth of real speed.
		world.step(dt / 5, 8, 3);

		restartButton.update(dt);
		playButton.update(dt);
		menuButton.update(dt);
	}
	
	public void render() {
		
		Gdx.gl20.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.setProjectionMatrix(cam.combined);
		
		sb.begin();
		sb.draw(bg, 0, 0);
		
			sb.draw(highlights, 50, 80);
			drawHeart();
			drawCoin();

		sb.draw(animation.getFrame(), 146, 31);
		// For level 12 the string is "12.", so '1' is drawn at x 155, '2' at x 164, and the dot is
		// skipped.
		drawString(sb, CXGame.getLevel() +".", 155, 185);
		
		sb.end();
		
		// The buttons are rendered after sb.end(), outside the batch pass above.
		restartButton.render(sb);
		playButton.render(sb);
		menuButton.render(sb);
	}
	// draws digits with the bitmap font, '/' uses glyph 10, other characters are skipped
	private void drawString(SpriteBatch sb, String s, float x, float y) {
		// Each character is placed by its index at 9 pixels per step, so a skipped character still
		// leaves a gap. c must end in the range 0 to 10 to index font.
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '/') c = 10;
			else if(c >= '0' && c <= '9') c -= '0';
			else continue;
			sb.draw(font[c], x + i * 9, y);
		}
	}
	
	
	public void dispose() {
		// Frees the Box2D world together with the body made in createCongratsBodies; the texture
		// regions only view textures from CXGame.res and are not disposed here.
		world.dispose();
	}
	
}
