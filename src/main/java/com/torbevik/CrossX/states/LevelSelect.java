/*
 * Shows the first stage's level buttons for levels 1 to 10 and unlocks them by the stored high
 * score. A button for level n is drawn and answers clicks only when CXGame.getHighScore() is at
 * least n, except level 1, which is always available. A click stores the level in the static
 * Play.level, plays a sound and switches to the play state. From a high score of 11, an extra
 * button leads to the castle level select. Each update polls input before updating the buttons,
 * and render draws the background and then only the unlocked buttons.
 */
package com.torbevik.CrossX.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torbevik.CrossX.CXGame;
import com.torbevik.CrossX.handlers.GameButton;
import com.torbevik.CrossX.handlers.GameStateManager;

public class LevelSelect extends GameState {
	
	private GameButton levelButton;
	private Play play;
	
	private TextureRegion reg;
	private GameButton[][] buttons;
	private GameButton nextStageButton;
	
	public LevelSelect(GameStateManager gsm) {
		super(gsm);
		reg = new TextureRegion(CXGame.res.getTexture("bgs"), 0,0, CXGame.V_WIDTH, CXGame.V_HEIGHT);
		TextureRegion buttonReg = new TextureRegion(CXGame.res.getTexture("hud"), 0, 0, 32, 32);
		
		// A 5x5 grid is built, but only the top two rows, levels 1 to 10, are ever checked or
		// drawn. Buttons are 40 pixels apart starting at x 80 and step down 40 pixels from y 200.
		// The label is 5*row + col + 1, so row 1, col 2 sits at (160, 160) and reads 8.
		buttons = new GameButton[5][5];
		Texture tex = CXGame.res.getTexture("nextStage");
		nextStageButton = new GameButton(new TextureRegion(tex, 0, 16, 100, 16),260,45, cam);
		for(int row = 0; row < buttons.length; row++) {
			for(int col = 0; col < buttons[0].length; col++) {
				buttons[row][col] = new GameButton(buttonReg,col * 40 + 80, 200 - row * 40, cam);
				buttons[row][col].setText((buttons[0].length * row + col + 1) + "");
			}
		}
		
		cam.setToOrtho(false, CXGame.V_WIDTH, CXGame.V_HEIGHT);
	}
	
	public void handleInput() {
		// Level 1 has no high score check, so it is always playable.
		if(buttons[0][0].isClicked()) {
			Play.level = 1;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		// The high score is tested before isClicked, so a locked button's click state is never
		// read. The same pattern repeats for each button, with n equal to its label.
		if(2<=CXGame.getHighScore() && buttons[0][1].isClicked()) {
			Play.level = 2;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(3<=CXGame.getHighScore() && buttons[0][2].isClicked()) {
			Play.level = 3;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(4<=CXGame.getHighScore() && buttons[0][3].isClicked()) {
			Play.level = 4;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(5<=CXGame.getHighScore() && buttons[0][4].isClicked()) {
			Play.level = 5;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(6<=CXGame.getHighScore() && buttons[1][0].isClicked()) {
			Play.level = 6;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(7<=CXGame.getHighScore() && buttons[1][1].isClicked()) {
			Play.level = 7;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(8<=CXGame.getHighScore() && buttons[1][2].isClicked()) {
			Play.level = 8;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(9<=CXGame.getHighScore() && buttons[1][3].isClicked()) {
			Play.level = 9;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		if(10<=CXGame.getHighScore() && buttons[1][4].isClicked()) {
			Play.level = 10;
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.PLAY);
		}
		// castle level select
		if(11<=CXGame.getHighScore() && nextStageButton.isClicked()){
			CXGame.res.getSound("levelselect").play();
			gsm.setState(GameStateManager.LEVEL_SELECT_CASTLE);
		}

	}
	
	public void update(float dt) {
		
		handleInput();
		// All 25 buttons are updated, including those never drawn or checked.
		for(int row = 0; row < buttons.length; row++) {
			for(int col = 0; col < buttons[0].length; col++) {
				buttons[row][col].update(dt);
			}
			}
		nextStageButton.update(dt);
	}
	
	public void render() {
		// Only the color buffer is cleared, and no clear color is set here, so the last color set
		// through GL is used.
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(reg,0,0);
		sb.end();
		// Buttons are rendered after sb.end(). The level 1 button is always drawn, and each other
		// button is drawn only under the same high score check handleInput uses for it.
		buttons[0][0].render(sb);

		if(2<=CXGame.getHighScore() )
		buttons[0][1].render(sb);
		if(3<=CXGame.getHighScore() )
		buttons[0][2].render(sb);
		if(4<=CXGame.getHighScore() )
		buttons[0][3].render(sb);
		if(5<=CXGame.getHighScore())
		buttons[0][4].render(sb);
		if(6<=CXGame.getHighScore())
		buttons[1][0].render(sb);
		if(7<=CXGame.getHighScore())
		buttons[1][1].render(sb);
		if(8<=CXGame.getHighScore())
		buttons[1][2].render(sb);
		if(9<=CXGame.getHighScore())
		buttons[1][3].render(sb);
		if(10<=CXGame.getHighScore())
		buttons[1][4].render(sb);
		if(11<=CXGame.getHighScore())
		nextStageButton.render(sb);


	}
	
	public void dispose() {}

}
