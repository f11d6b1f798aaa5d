/*
 * Base for physics-driven sprites. Position comes from a Box2D body in metres; each frame the
 * animation advances in update, and render draws its current frame centred on the body.
 */
package com.torbevik.CrossX.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.torbevik.CrossX.handlers.Animation;

/** A Box2D body drawn with an animation centred on it. */
public class B2DSprite {
	
	// pixels per metre
	public static final float PPM = 100;
	
	protected Body body;
	protected Animation animation;
	
	public B2DSprite(Body body) {
		this.body = body;
	}
	
	public void setAnimation(TextureRegion[] reg, float delay) {
		animation = new Animation(reg, delay);
	}
	
	public void update(float dt) {
		// setAnimation must have been called first, as Player's constructor does; until then
		// animation is null.
		animation.update(dt);
	}
	
	public void render(SpriteBatch sb) {
		TextureRegion frame = animation.getFrame();
		sb.begin();
		// Metres times PPM give pixels, less half the frame. For example, a body at (0.4, 0.48)
		// with a 32x32 frame is drawn from (24, 32). render opens and closes its own batch, so the
		// caller must not be inside begin.
		sb.draw(frame, body.getPosition().x * PPM - frame.getRegionWidth() / 2, body.getPosition().y * PPM - frame.getRegionHeight() / 2);
		sb.end();
	}
	
	public Body getBody() { return body; }
	
}
