/*
 * The bunny sprite: cuts the bunny texture into 32x32 tiles and animates the top row, one frame
 * every 1/12 s.
 */
package com.torbevik.CrossX.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.torbevik.CrossX.CXGame;

/** The bunny, drawn with the three 32x32 frames of "bunny". */
public class Player extends B2DSprite {
	
	public Player(Body body) {
		super(body);
		setAnimation(TextureRegion.split(CXGame.res.getTexture("bunny"), 32, 32)[0], 1 / 12f);
	}
	
}
