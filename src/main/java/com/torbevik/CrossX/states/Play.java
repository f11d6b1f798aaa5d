/*
 * Turns one text line into a Box2D level and runs it. The constructor builds merged static ground
 * boxes and the bunny's dynamic box. Each update then reads a jump, forces the run speed, steps
 * the world, removes coins near the bunny, and checks for a fall or the end of the level. The
 * static level and lives fields are read and written across states, so whoever starts Play must
 * set level first. Pixels convert to metres through PPM, and the collision filters let ground and
 * bunny collide only with each other.
 */
package com.torbevik.CrossX.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.torbevik.CrossX.CXGame;
import com.torbevik.CrossX.entities.Player;
import com.torbevik.CrossX.handlers.GameStateManager;

import static com.torbevik.CrossX.entities.B2DSprite.PPM;

/**
 * Plays line Play.level of levels.txt, one 16 px column a character: '#' ground, '.' a gap, 'c'
 * ground with a coin above it. The bunny runs right and jumps on a click. Falling into a gap adds
 * to Play.lives and starts the level again; running past its end goes to Highlights.
 */
public class Play extends GameState {
	
	/**
	 * 1-based line number in levels.txt. The constructor indexes line level - 1, so level must lie
	 * between 1 and the line count.
	 */
	public static int level;
	// lives lost in this level
	public static int lives;
	
	/**
	 * Height in pixels of the ground top. Ground boxes span 0 to GROUND, and the bunny starts with
	 * its feet on it.
	 */
	private static final int GROUND = 32;
	/**
	 * Run speed in metres a second, which is 120 px a second at a PPM of 100.
	 */
	private static final float SPEED = 1.2f;
	/**
	 * Coin centre height. The bunny's centre on the ground is at 48, which is 32 below and farther
	 * than the 24 px pickup reach in update, so coins can only be taken by jumping.
	 */
	private static final int COIN_Y = 80;
	
	private World world;
	private Player player;
	private String columns;
	/**
	 * Pixel centres of the coins not yet taken. totalCoins keeps the starting count, so the number
	 * collected is totalCoins - coins.size.
	 */
	private Array<Vector2> coins = new Array<Vector2>();
	private int totalCoins;
	
	private TextureRegion bg;
	private TextureRegion block;
	private TextureRegion coin;
	
	public Play(GameStateManager gsm) {
		super(gsm);
		world = new World(new Vector2(0, -9.81f), true);
		// trim drops trailing spaces or a carriage return, so length() counts only level columns.
		columns = Gdx.files.internal("levels.txt").readString().split("\n")[level - 1].trim();
		
		// one body for each run of ground, so the bunny has no seams to snag on
		int start = 0;
		for(int i = 0; i <= columns.length(); i++) {
			if(i < columns.length() && columns.charAt(i) != '.') {
				if(columns.charAt(i) == 'c') coins.add(new Vector2(i * 16 + 8, COIN_Y));
				continue;
			}
			// A run of ground from column start to i - 1 becomes one box. For "##.#", i = 2 gives
			// a box centred at x 16 with half-width 16, covering 0 to 32, and the end pass at i =
			// 4 gives one centred at 56, covering 48 to 64. Category 8 with mask 2 pairs only with
			// the bunny.
			if(i > start) createBody(BodyDef.BodyType.StaticBody, (start + i) * 8, GROUND / 2, (i - start) * 8, GROUND / 2, 8, 2);
			// Skips past the gap column, so two gaps in a row leave i == start and create no empty
			// box.
			start = i + 1;
		}
		totalCoins = coins.size;
		// The bunny box is centred at (40, 48) with half size 8x16, so its bottom sits exactly at
		// GROUND. Category 2 with mask 8 collides only with ground.
		player = new Player(createBody(BodyDef.BodyType.DynamicBody, 40, GROUND + 16, 8, 16, 2, 8));
		
		Texture tex = CXGame.res.getTexture("hud");
		block = new TextureRegion(tex, 58, 34, 5, 5);
		coin = new TextureRegion(tex, 80, 0, 16, 16);
		// Levels above 10 use the other background texture.
		bg = new TextureRegion(CXGame.res.getTexture(level <= 10 ? "bgs" : "bgsNext"), 0, 0, CXGame.V_WIDTH, CXGame.V_HEIGHT);
		// The camera is shared with other states, so it is reset to the world size before this
		// level starts moving it.
		cam.setToOrtho(false, CXGame.V_WIDTH, CXGame.V_HEIGHT);
	}
	
	// a box centred on (x, y) with half-extents hw, hh, all in pixels
	private Body createBody(BodyDef.BodyType type, float x, float y, float hw, float hh, int category, int mask) {
		BodyDef bdef = new BodyDef();
		bdef.type = type;
		bdef.fixedRotation = true;
		// Box2D works in metres, so positions and sizes are divided by PPM; a 16 px column is 0.16
		// m.
		bdef.position.set(x / PPM, y / PPM);
		Body body = world.createBody(bdef);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(hw / PPM, hh / PPM);
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		// no friction, so the bunny slides down the side of a gap instead of sticking to it
		fdef.friction = 0;
		fdef.filter.categoryBits = (short) category;
		fdef.filter.maskBits = (short) mask;
		body.createFixture(fdef);
		shape.dispose();
		return body;
	}
	
	// standing on ground, not pressed against the side of it
	private boolean onGround() {
		for(Contact c : world.getContactList()) {
			// The filters mean every contact is bunny against ground. A side contact has a mostly
			// horizontal normal, with y at or below 0.5, and is ignored, so touching only a wall
			// does not allow a jump.
			if(c.isTouching() && Math.abs(c.getWorldManifold().getNormal().y) > 0.5f) return true;
		}
		return false;
	}
	
	public void handleInput() {
		if(Gdx.input.justTouched() && onGround()) {
			// Jump: 3 m/s upward while keeping the run speed. A click while in the air does
			// nothing.
			player.getBody().setLinearVelocity(SPEED, 3);
		}
	}
	
	public void update(float dt) {
		handleInput();
		Body body = player.getBody();
		// Horizontal speed is forced before every step, so contacts never slow the run and a jump
		// never changes it; only vertical speed is left to the physics.
		body.setLinearVelocity(SPEED, body.getLinearVelocity().y);
		// The step length is the frame's delta time, so game speed follows real time.
		world.step(dt, 6, 2);
		player.update(dt);
		
		float x = body.getPosition().x * PPM;
		float y = body.getPosition().y * PPM;
		// Walks backwards so that removeIndex does not skip the element shifted into its place. A
		// coin is taken when the bunny's centre is within 16 px horizontally and 24 px vertically.
		for(int i = coins.size - 1; i >= 0; i--) {
			if(Math.abs(coins.get(i).x - x) < 16 && Math.abs(coins.get(i).y - y) < 24) coins.removeIndex(i);
		}
		// Below y 0 the bunny has dropped through a gap. lives grows and a fresh Play for the same
		// level replaces this one; the manager disposes this world after update returns.
		if(y < 0) {
			lives++;
			gsm.setState(GameStateManager.PLAY);
		}
		else if(x > columns.length() * 16) {
			CXGame.finishLevel(level, totalCoins - coins.size, totalCoins);
			gsm.setState(GameStateManager.HIGHLIGHTS);
		}
	}
	
	public void render() {
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// the bunny stays 40 px from the left edge
		cam.position.x = player.getBody().getPosition().x * PPM + 120;
		cam.update();
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// The background is drawn at the camera's left edge, 160 px left of the centre of a
		// 320-wide view, so it stays fixed on screen while the ground scrolls.
		sb.draw(bg, cam.position.x - 160, 0);
		for(int i = 0; i < columns.length(); i++) {
			// Each non-gap column stretches the 5x5 block region to 16 by GROUND pixels, matching
			// its physics box.
			if(columns.charAt(i) != '.') sb.draw(block, i * 16, 0, 16, GROUND);
		}
		for(Vector2 c : coins) {
			sb.draw(coin, c.x - 8, c.y - 8);
		}
		// The batch is ended here because player.render begins its own.
		sb.end();
		player.render(sb);
	}
	
	public void dispose() {
		world.dispose();
	}
	
}
