/*
 * Game object that libGDX drives. create loads every texture and sound into the shared static
 * Content, sets up the one SpriteBatch and camera that all states draw with, and starts the
 * GameStateManager. render then passes each frame's delta time to the manager and has it draw.
 * Progress is kept in static fields that Play writes through finishLevel and other states read, so
 * it outlasts any single state.
 */
package com.torbevik.CrossX;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torbevik.CrossX.handlers.Content;
import com.torbevik.CrossX.handlers.GameStateManager;

/**
 * The game: loads the art and sounds, then updates and renders the current state each frame. The
 * world is 320x240, drawn at twice that size.
 */
public class CXGame implements ApplicationListener {
	
	/**
	 * World size in pixels. The camera, Play's background offsets and DesktopLauncher's window
	 * size are all derived from these.
	 */
	public static final int V_WIDTH = 320;
	public static final int V_HEIGHT = 240;
	public static final int SCALE = 2;
	
	/**
	 * Static so that Player, GameButton and Play can reach assets without holding a reference to
	 * the game; it is null until create runs.
	 */
	public static Content res;
	
	// the last finished level and its coins; the high score is the highest open level
	private static int level;
	private static int numCoinScore;
	private static int totalCoinScore;
	/**
	 * Starts at 1, so level 1 is open in a new game.
	 */
	private static int highScore = 1;
	
	private SpriteBatch sb;
	private OrthographicCamera cam;
	GameStateManager gsm;
	
	public void create() {
		res = new Content();
		// Each key loads the file of that name plus .png, so "hud" reads hud.png and is fetched
		// later as "hud".
		for(String key : new String[] {"bunny", "hud", "hud2", "highlights", "highlights2", "bgs", "bgsNext", "lives", "nextStage"}) {
			res.loadTexture(key + ".png", key);
		}
		res.loadSound("crystal.wav", "crystal");
		res.loadSound("levelselect.wav", "levelselect");
		
		// The batch and camera must exist before the manager is built, because its constructor
		// builds the first state and GameState reads both of them.
		sb = new SpriteBatch();
		cam = new OrthographicCamera();
		cam.setToOrtho(false, V_WIDTH, V_HEIGHT);
		gsm = new GameStateManager(this);
	}
	
	public void render() {
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render();
	}
	
	public SpriteBatch getSpriteBatch() { return sb; }
	public OrthographicCamera getCamera() { return cam; }
	
	public static int getLevel() { return level; }
	public static int getNumCoinScore() { return numCoinScore; }
	public static int getTotalCoinScore() { return totalCoinScore; }
	public static int getHighScore() { return highScore; }
	
	// records a finished level and opens the next one
	public static void finishLevel(int finished, int coins, int totalCoins) {
		level = finished;
		numCoinScore = coins;
		totalCoinScore = totalCoins;
		// Math.max keeps replays from closing levels. At high score 5, finishing level 2 leaves it
		// at 5, while finishing level 5 makes it 6.
		highScore = Math.max(highScore, finished + 1);
	}
	
	public void dispose() {}
	public void resize(int width, int height) {}
	public void pause() {}
	public void resume() {}
	
}
