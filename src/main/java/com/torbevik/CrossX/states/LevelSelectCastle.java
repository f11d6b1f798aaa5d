/*
 * Shows the second stage's level buttons in the same grid layout as the first-stage select, using
 * the "bgsNext" background and "hud2" button art. The top two rows map to levels 11 to 20. A
 * button for level n is drawn and accepted only when CXGame.getHighScore() is at least n, so the
 * whole grid stays hidden and inert below 11. A click sets Play.level, plays a sound and switches
 * to the play state. The previous-stage button, always shown and active, returns to the
 * first-stage select.
 */
package com.torbevik.CrossX.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torbevik.CrossX.CXGame;
import com.torbevik.CrossX.handlers.GameButton;
import com.torbevik.CrossX.handlers.GameStateManager;

public class LevelSelectCastle extends GameState {
	
	private GameButton levelButton;
	private Play play;
	
	private TextureRegion reg;
	private GameButton[][] buttons;
	private GameButton nextStageButton;
	private GameButton previousStageButton;
	
	public LevelSelectCastle(GameStateManager gsm) {
		super(gsm);
		reg = new TextureRegion(CXGame.res.getTexture("bgsNext"), 0,0, CXGame.V_WIDTH, CXGame.V_HEIGHT);
		TextureRegion buttonReg = new TextureRegion(CXGame.res.getTexture("hud2"), 0, 0, 32, 32);
		
		buttons = new GameButton[5][5];
		Texture tex = CXGame.res.getTexture("nextStage");
		nextStageButton = new GameButton(new TextureRegion(tex, 0, 16, 100, 16),260,45, cam);
		// Placed at (75, 45) and cut from the top 16-pixel row of the "nextStage" texture;
		// nextStageButton uses the row below it.
		previousStageButton = new GameButton(new TextureRegion(tex, 0, 0, 130, 16),75,45, cam);
		for(int row = 0; row < buttons.length; row++) {
			for(int col = 0; col < buttons[0].length; col++) {
				buttons[row][col] = new GameButton(buttonReg,col * 40 + 80, 200 - row * 40, cam);
				// Labels use the same 5*row + col + 1 formula as LevelSelect, so they count 1 to
				// 10 within this stage. The button reading 1 starts level 11, and row 1, col 4
				// reads 10 and starts level 20.
				buttons[row][col].setText((buttons[0].length * row + col + 1) + "");
			}
		}
		
		cam.setToOrtho(false, CXGame.V_WIDTH, CXGame.V_HEIGHT);
	}
	
	public void handleInput() {
		// Unlike the first stage, even the first button here is gated and needs a high score of at
		// least 11.
		if(11<=CXGame.getHighScore() && buttons[0][0].isClicked()) {
			Play.level = 11;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(12<=CXGame.getHighScore() && buttons[0][1].isClicked()) {
			Play.level = 12;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(13<=CXGame.getHighScore() && buttons[0][2].isClicked()) {
			Play.level = 13;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(14<=CXGame.getHighScore() && buttons[0][3].isClicked()) {
			Play.level = 14;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(15<=CXGame.getHighScore() && buttons[0][4].isClicked()) {
			Play.level = 15;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(16<=CXGame.getHighScore() && buttons[1][0].isClicked()) {
			Play.level = 16;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(17<=CXGame.getHighScore() && buttons[1][1].isClicked()) {
			Play.level = 17;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(18<=CXGame.getHighScore() && buttons[1][2].isClicked()) {
			Play.level = 18;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(19<=CXGame.getHighScore() && buttons[1][3].isClicked()) {
			Play.level = 19;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(20<=CXGame.getHighScore() && buttons[1][4].isClicked()) {
			Play.level = 20;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		// back to the first stage level select
		if(previousStageButton.isClicked()) {
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.LEVEL_SELECT);
		}

	}
	
	public void update(float dt) {
		
		handleInput();
		// All grid buttons and the previous-stage button are updated after handleInput has polled
		// them this frame.
		for(int row = 0; row < buttons.length; row++) {
			for(int col = 0; col < buttons[0].length; col++) {
				buttons[row][col].update(dt);
			}
			}
		previousStageButton.update(dt);
	}
	
	public void render() {
		// As in LevelSelect, only the color buffer is cleared, using whatever clear color GL last
		// received.
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(reg,0,0);
		sb.end();
		// Each if governs only the statement after it, whatever the indentation suggests. So every
		// button render is gated on its own, and previousStageButton.render runs unconditionally.
		if(11<=CXGame.getHighScore() )
			buttons[0][0].render(sb);
			if(12<=CXGame.getHighScore() )
			buttons[0][1].render(sb);
			if(13<=CXGame.getHighScore() )
			buttons[0][2].render(sb);
			if(14<=CXGame.getHighScore() )
			buttons[0][3].render(sb);
			if(15<=CXGame.getHighScore() )
			buttons[0][4].render(sb);
			if(16<=CXGame.getHighScore() )
			buttons[1][0].render(sb);
			if(17<=CXGame.getHighScore() )
			buttons[1][1].render(sb);
			if(18<=CXGame.getHighScore() )
			buttons[1][2].render(sb);
			if(19<=CXGame.getHighScore() )
			buttons[1][3].render(sb);
			if(20<=CXGame.getHighScore() )
			buttons[1][4].render(sb);
			previousStageButton.render(sb);


	}
	
	public void dispose() {}

}
