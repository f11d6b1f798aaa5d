package com.torbevik.CrossX.states;

import com.torbevik.CrossX.handlers.GameStateManager;

/** Plays level Play.level; the level play itself is still to come. */
public class Play extends GameState {
	
	public static int level;
	// lives lost in this level
	public static int lives;
	
	public Play(GameStateManager gsm) {
		super(gsm);
	}
	
	public void handleInput() {}
	public void update(float dt) {}
	public void render() {}
	public void dispose() {}
	
}
