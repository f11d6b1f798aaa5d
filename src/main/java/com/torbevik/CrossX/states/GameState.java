/*
 * Base of every screen. It keeps the manager, so a state can switch to another, and the game's
 * single SpriteBatch and camera, which all states share, so camera changes carry over from one
 * state to the next.
 */
package com.torbevik.CrossX.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torbevik.CrossX.handlers.GameStateManager;

public abstract class GameState {
	
	protected GameStateManager gsm;
	protected SpriteBatch sb;
	protected OrthographicCamera cam;
	
	protected GameState(GameStateManager gsm) {
		this.gsm = gsm;
		sb = gsm.game().getSpriteBatch();
		cam = gsm.game().getCamera();
	}
	
	/**
	 * Play calls handleInput itself from update; the manager only calls update, render and
	 * dispose.
	 */
	public abstract void handleInput();
	public abstract void update(float dt);
	public abstract void render();
	public abstract void dispose();
	
}
