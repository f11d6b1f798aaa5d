/*
 * Loads assets from the internal files area once at startup and hands them out by key, so every
 * state shares one instance of each.
 */
package com.torbevik.CrossX.handlers;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/** Holds the loaded textures and sounds by key. */
public class Content {
	
	private HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	
	public void loadTexture(String path, String key) {
		textures.put(key, new Texture(Gdx.files.internal(path)));
	}
	/**
	 * An unknown key returns null, and loading twice under one key keeps only the later asset.
	 */
	public Texture getTexture(String key) { return textures.get(key); }
	
	public void loadSound(String path, String key) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}
	public Sound getSound(String key) { return sounds.get(key); }
	
}
