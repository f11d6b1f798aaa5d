/*
 * Clickable image with an optional digit label. update turns the raw touch into world coordinates
 * through the shared camera and records whether it landed inside the image bounds. render draws
 * the image and the label centred on the same point.
 */
package com.torbevik.CrossX.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.torbevik.CrossX.CXGame;

/**
 * A button drawn centred on (x, y). update reads a new touch through the camera; isClicked tells
 * whether the last update's touch hit the button.
 */
public class GameButton {
	
	private TextureRegion reg;
	private float x;
	private float y;
	private float width;
	private float height;
	private OrthographicCamera cam;
	private Vector3 vec = new Vector3();
	private boolean clicked;
	private TextureRegion[] text = new TextureRegion[0];
	
	public GameButton(TextureRegion reg, float x, float y, OrthographicCamera cam) {
		this.reg = reg;
		this.x = x;
		this.y = y;
		this.cam = cam;
		width = reg.getRegionWidth();
		height = reg.getRegionHeight();
	}
	
	// digits only, from the hud's 9 px glyphs: 0-5 on row y=16, 6-9 on row y=25
	public void setText(String s) {
		text = new TextureRegion[s.length()];
		for(int i = 0; i < text.length; i++) {
			int c = s.charAt(i) - '0';
			// Glyphs sit 9 px apart in rows of six, starting at (32, 16). For example, '7' gives c
			// = 7, column 1 and row 1, so x = 41 and y = 25.
			text[i] = new TextureRegion(CXGame.res.getTexture("hud"), c % 6 * 9 + 32, c / 6 * 9 + 16, 9, 9);
		}
	}
	
	public boolean isClicked() { return clicked; }
	
	public void update(float dt) {
		vec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		// unproject maps window pixels, with y pointing down, to world pixels, with y pointing up,
		// so the hit test works at any window scale.
		cam.unproject(vec);
		// Recomputed on every update, so clicked is true only for the frame of the touch. The
		// bounds are strict, so a touch exactly on the edge misses.
		clicked = Gdx.input.justTouched() && Math.abs(vec.x - x) < width / 2 && Math.abs(vec.y - y) < height / 2;
	}
	
	public void render(SpriteBatch sb) {
		sb.begin();
		sb.draw(reg, x - width / 2, y - height / 2);
		for(int i = 0; i < text.length; i++) {
			// Glyphs are centred on x: for "12", i - 1 gives x - 9 and then x, spanning 18 px
			// around the centre. y - 4.5 centres the 9 px height.
			sb.draw(text[i], x + (i - text.length / 2f) * 9, y - 4.5f);
		}
		sb.end();
	}
	
}
