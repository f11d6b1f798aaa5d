/*
 * Owns the one active GameState. CXGame forwards each frame's update and render to it, and any
 * state can replace itself by calling setState with one of the ids below, which builds a new
 * instance every time.
 */
package com.torbevik.CrossX.handlers;

import com.torbevik.CrossX.CXGame;
import com.torbevik.CrossX.states.GameState;
import com.torbevik.CrossX.states.Highlights;
import com.torbevik.CrossX.states.LevelSelect;
import com.torbevik.CrossX.states.LevelSelectCastle;
import com.torbevik.CrossX.states.Play;

/** Holds the current state and swaps it for a new one by id. */
public class GameStateManager {
	
	public static final int PLAY = 1231231;
	public static final int LEVEL_SELECT = -9238732;
	public static final int LEVEL_SELECT_CASTLE = 373232;
	public static final int HIGHLIGHTS = 5150;
	
	private CXGame game;
	private GameState state;
	
	public GameStateManager(CXGame game) {
		this.game = game;
		// Every new game opens on level select. The game's batch and camera must already exist,
		// since the new state reads them.
		setState(LEVEL_SELECT);
	}
	
	public CXGame game() { return game; }
	
	public void update(float dt) {
		GameState old = state;
		state.update(dt);
		// a state may go on using what it holds after it sets a new one, so it is disposed here
		if(state != old) old.dispose();
	}
	
	public void render() {
		state.render();
	}
	
	/**
	 * An id that matches none of the constants leaves the current state unchanged.
	 */
	public void setState(int id) {
		if(id == PLAY) state = new Play(this);
		if(id == LEVEL_SELECT) state = new LevelSelect(this);
		if(id == LEVEL_SELECT_CASTLE) state = new LevelSelectCastle(this);
		if(id == HIGHLIGHTS) state = new Highlights(this);
	}
	
}
