/*
 * Drives whole-game scenarios. A HeadlessApplication sets the Gdx globals, which are then replaced
 * with mocked audio, fixed 60 frames-a-second graphics, input read from static fields, and a GL
 * mock just real enough for SpriteBatch's shader. Each test builds a fresh CXGame, steers it with
 * click and playOn, which set those fields and call render, and reads the current state from
 * GameStateManager by reflection. Scores and Play's level and lives are static and persist between
 * tests, so newGame resets them first.
 */
package com.torbevik.CrossX;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.World;
import com.torbevik.CrossX.handlers.GameStateManager;
import com.torbevik.CrossX.states.GameState;
import com.torbevik.CrossX.states.Highlights;
import com.torbevik.CrossX.states.LevelSelect;
import com.torbevik.CrossX.states.LevelSelectCastle;
import com.torbevik.CrossX.states.Play;

/** Runs the real game headless on a mocked GL, with touches in screen pixels of a 640x480 window. */
public class CXGameTest {
	
	/**
	 * Read by the MockInput below on every call, so setting these fields is how a test touches the
	 * screen.
	 */
	private static int touchX;
	private static int touchY;
	private static boolean touched;
	
	private CXGame game;
	
	@BeforeClass
	public static void startHeadless() {
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class);
		// Nonzero handles, plus a status of 1 written into the IntBuffer, make shader compile and
		// link appear successful.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = inv -> { inv.getArgument(2, IntBuffer.class).put(0, 1); return null; };
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.audio = mock(Audio.class);
		// A new mock Sound per load, so a test can verify play on the exact Sound held by Content.
		when(Gdx.audio.newSound(any())).thenAnswer(inv -> mock(Sound.class));
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 640; }
			public int getHeight() { return 480; }
			// Fixed 1/60 s frames make each physics run repeat exactly.
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			public int getX() { return touchX; }
			public int getY() { return touchY; }
			public boolean justTouched() { return touched; }
		};
	}
	
	@Before
	public void newGame() throws Exception {
		// highScore is private and static, so it survives from an earlier test and is reset
		// through reflection.
		Field highScore = CXGame.class.getDeclaredField("highScore");
		highScore.setAccessible(true);
		highScore.setInt(null, 1);
		Play.level = 1;
		Play.lives = 0;
		game = new CXGame();
		game.create();
		game.render();
	}
	
	private GameState state() throws Exception {
		Field state = GameStateManager.class.getDeclaredField("state");
		state.setAccessible(true);
		// gsm is package-visible in CXGame, so this test in the same package reads it directly;
		// only state needs reflection.
		return (GameState) state.get(game.gsm);
	}
	
	// touches the world point (x, y) for one frame, then lets the state act on it
	private void click(int x, int y) {
		// World to screen: x doubles, and y doubles and flips because screen y grows downward.
		// click(80, 200) touches (160, 80).
		touchX = x * 2;
		touchY = 480 - y * 2;
		touched = true;
		game.render();
		touched = false;
		// The second frame runs untouched, so a state swapped in by the first frame gets one
		// update without seeing the same touch.
		game.render();
	}
	
	// plays frames, touching the top left corner each frame when jumping, until the state changes
	private GameState playOn(boolean jumping) throws Exception {
		GameState play = state();
		touchX = 0;
		touchY = 0;
		touched = jumping;
		// At most 3000 frames, or 50 s of game time; if the state never changes, the same Play is
		// returned.
		for(int i = 0; i < 3000 && state() == play; i++) game.render();
		touched = false;
		return state();
	}
	
	@Test
	public void levelSelectStartsOnlyOpenLevels() throws Exception {
		GameState select = state();
		assertTrue(select instanceof LevelSelect);
		Sound sound = CXGame.res.getSound("levelselect");
		// With only level 1 open, a touch at (120, 200) must neither start a level nor play the
		// sound, while (80, 200) starts level 1.
		click(120, 200);
		assertSame(select, state());
		verify(sound, never()).play();
		click(80, 200);
		assertTrue(state() instanceof Play);
		assertEquals(1, Play.level);
		verify(sound).play();
	}
	
	@Test
	public void nextStageOpensCastleSelectAndBack() throws Exception {
		// The button at (260, 45) does nothing until finishLevel(10) raises the high score to 11.
		// In the castle select, (80, 200) starts level 11.
		click(260, 45);
		assertTrue(state() instanceof LevelSelect);
		CXGame.finishLevel(10, 0, 0);
		click(260, 45);
		assertTrue(state() instanceof LevelSelectCastle);
		click(75, 45);
		assertTrue(state() instanceof LevelSelect);
		click(260, 45);
		GameState castle = state();
		click(120, 200);
		assertSame(castle, state());
		click(80, 200);
		assertTrue(state() instanceof Play);
		assertEquals(11, Play.level);
	}
	
	@Test
	public void highlightsButtonsLeadOn() throws Exception {
		CXGame.finishLevel(3, 0, 2);
		Play.level = 3;
		Play.lives = 2;
		game.gsm.setState(GameStateManager.HIGHLIGHTS);
		// From Highlights, (60, 45) replays level 3 with lives reset to 0, and (250, 45) starts
		// level 4. (165, 15) returns to LevelSelect at high score 4 and to LevelSelectCastle at
		// high score 13.
		click(60, 45);
		assertTrue(state() instanceof Play);
		assertEquals(3, Play.level);
		assertEquals(0, Play.lives);
		game.gsm.setState(GameStateManager.HIGHLIGHTS);
		click(250, 45);
		assertTrue(state() instanceof Play);
		assertEquals(4, Play.level);
		game.gsm.setState(GameStateManager.HIGHLIGHTS);
		click(165, 15);
		assertTrue(state() instanceof LevelSelect);
		CXGame.finishLevel(12, 0, 2);
		game.gsm.setState(GameStateManager.HIGHLIGHTS);
		click(165, 15);
		assertTrue(state() instanceof LevelSelectCastle);
		// World construction is mocked, with deep stubs so that calls on it return mocks, to check
		// that the first World made after Highlights is set gets disposed once the click replaces
		// that state.
		try(MockedConstruction<World> worlds = mockConstruction(World.class, withSettings().defaultAnswer(RETURNS_DEEP_STUBS))) {
			game.gsm.setState(GameStateManager.HIGHLIGHTS);
			click(165, 15);
			verify(worlds.constructed().get(0)).dispose();
		}
	}
	
	@Test
	public void finishingALevelOpensTheNext() throws Exception {
		click(80, 200);
		// Level 1 is finished without jumping, so it has no gap. Its 4 coins float out of reach,
		// giving 0 of 4 and opening level 2.
		assertTrue(playOn(false) instanceof Highlights);
		assertEquals(1, CXGame.getLevel());
		assertEquals(0, CXGame.getNumCoinScore());
		assertEquals(4, CXGame.getTotalCoinScore());
		assertEquals(2, CXGame.getHighScore());
		click(165, 15);
		click(120, 200);
		assertTrue(state() instanceof Play);
		assertEquals(2, Play.level);
	}
	
	@Test
	public void fallingCostsALifeAndJumpingCollectsCoins() throws Exception {
		CXGame.finishLevel(1, 0, 0);
		// With level 2 open, (120, 200) starts it. Running without jumping falls into a gap,
		// costing one life and restarting the same level in a new Play.
		click(120, 200);
		GameState first = state();
		GameState again = playOn(false);
		assertTrue(again instanceof Play);
		assertNotSame(first, again);
		assertEquals(1, Play.lives);
		assertEquals(2, Play.level);
		// Jumping on every frame the bunny can crosses the gaps and takes the level's single coin
		// with no further life lost.
		assertTrue(playOn(true) instanceof Highlights);
		assertEquals(1, Play.lives);
		assertEquals(2, CXGame.getLevel());
		assertEquals(1, CXGame.getNumCoinScore());
		assertEquals(1, CXGame.getTotalCoinScore());
		assertEquals(3, CXGame.getHighScore());
	}
	
}
