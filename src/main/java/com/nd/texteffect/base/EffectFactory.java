/*
 * Builds the catalogue of effects and the views that play them. getEffectList gives menu entries,
 * each pairing a type with a label string and an icon resource, while getRandomEffectList gives
 * bare types with zero resource ids. getEffectView maps an Effect's type to a new view through one
 * private helper per type. Each helper builds the view from the context alone and stores the
 * message text with setEffectText before returning it as an EffectViewInterface. A new list or
 * view is made on every call, so callers own what they receive.
 */
package com.nd.texteffect.base;

import android.content.Context;

import com.nd.texteffect.R;
import com.nd.texteffect.bean.Effect;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.view.AirPlaneView;
import com.nd.texteffect.view.ArtilleryView;
import com.nd.texteffect.view.BarrageView;
import com.nd.texteffect.view.FireworksView;
import com.nd.texteffect.view.FlashShakeView;
import com.nd.texteffect.view.HackerView;
import com.nd.texteffect.view.KnockWallView;
import com.nd.texteffect.view.LightningView;
import com.nd.texteffect.view.NormalView;
import com.nd.texteffect.view.ParallelView;
import com.nd.texteffect.view.PinyinView;
import com.nd.texteffect.view.ShyView;
import com.nd.texteffect.view.SpellView;

import java.util.ArrayList;

public class EffectFactory {

	
	/**
	 * List order is display order: NORMAL first, then RANDOM, then the animated effects. WAVE
	 * exists in EffectType but has no entry, so it is never offered here. A new list is returned
	 * each time, so callers may reorder or edit it without affecting later calls.
	 */
	public static ArrayList<Effect> getEffectList() {
		ArrayList<Effect> list = new ArrayList<Effect>();
		// Label and icon ids come from this module's generated R class. Icon names do not always
		// match type names (PINYIN uses the phonetic icon and SPELL the spelling icon), so check
		// both when adding an entry.
		list.add(new Effect(EffectType.NORMAL, R.string.texteffect_normal,
                R.drawable.flashchat_icon_texteffect_normal));
		list.add(new Effect(EffectType.RANDOM, R.string.texteffect_random, R.drawable.flashchat_icon_texteffect_random));
		list.add(new Effect(EffectType.ARTILLERY, R.string.texteffect_artillery, R.drawable.flashchat_icon_texteffect_artillery));
		list.add(new Effect(EffectType.SHY, R.string.texteffect_shy, R.drawable.flashchat_icon_texteffect_shy));
		list.add(new Effect(EffectType.BARRAGE, R.string.texteffect_barrage, R.drawable.flashchat_icon_texteffect_barrage));
		list.add(new Effect(EffectType.PINYIN, R.string.texteffect_pinyin, R.drawable.flashchat_icon_texteffect_phonetic));
		list.add(new Effect(EffectType.FLASHSHAKE, R.string.texteffect_flashshake, R.drawable.flashchat_icon_texteffect_flashshake));
		list.add(new Effect(EffectType.LIGHTNING, R.string.texteffect_lightning, R.drawable.flashchat_icon_texteffect_lightning));
		list.add(new Effect(EffectType.SPELL, R.string.texteffect_spell, R.drawable.flashchat_icon_texteffect_spelling));
		// PARALLET is the enum constant's own spelling; it is built as a ParallelView in
		// getEffectView.
		list.add(new Effect(EffectType.PARALLET, R.string.texteffect_parallet, R.drawable.flashchat_icon_texteffect_parallel));
		list.add(new Effect(EffectType.AIRPLANE, R.string.texteffect_airplane, R.drawable.flashchat_icon_texteffect_airplane));
		list.add(new Effect(EffectType.KNOCKWALL, R.string.texteffect_knockwall, R.drawable.flashchat_icon_texteffect_knockwall));
		list.add(new Effect(EffectType.HACKER, R.string.texteffect_hacker, R.drawable.flashchat_icon_texteffect_hacker));
		list.add(new Effect(EffectType.FIREWORKS, R.string.texteffect_fireworks, R.drawable.flashchat_icon_texteffect_fireworks));
		return list;
	}
	
	/**
	 * Holds only the animated effects: NORMAL, RANDOM and WAVE are left out, so nothing picked
	 * from this list is plain, random or wave. These Effects use the one-argument constructor, so
	 * getStringId and getResId return 0 for them.
	 */
	public static ArrayList<Effect> getRandomEffectList() {
		ArrayList<Effect> list = new ArrayList<Effect>();
		list.add(new Effect(EffectType.ARTILLERY));
		list.add(new Effect(EffectType.SHY));
		list.add(new Effect(EffectType.BARRAGE));
		list.add(new Effect(EffectType.PINYIN));
		list.add(new Effect(EffectType.FLASHSHAKE));
		list.add(new Effect(EffectType.LIGHTNING));
		list.add(new Effect(EffectType.SPELL));
		list.add(new Effect(EffectType.PARALLET));	
		list.add(new Effect(EffectType.AIRPLANE));
		list.add(new Effect(EffectType.KNOCKWALL));	
		list.add(new Effect(EffectType.HACKER));	
		list.add(new Effect(EffectType.FIREWORKS));
		return list;
	}
	
	/**
	 * Compares the type with == one branch at a time; a null effect throws NullPointerException at
	 * the first getmType call. RANDOM, WAVE and a null type match no branch and reach the final
	 * else, so passing RANDOM yields an ArtilleryView rather than a random effect. For example,
	 * new Effect(EffectType.WAVE) returns an ArtilleryView holding content.
	 */
	public static EffectViewInterface getEffectView(Context context, String content, Effect effect) {
		if (effect.getmType() == EffectType.ARTILLERY) {
			return createArtilleryView(context, content);
		} else if(effect.getmType() == EffectType.KNOCKWALL) {
			return createKnockWallView(context,  content);
		} else if(effect.getmType() == EffectType.LIGHTNING) {
			return createLightningView(context,  content);
		} else if(effect.getmType() == EffectType.AIRPLANE) {
			return createAirPlaneView(context, content);
		} else if(effect.getmType() == EffectType.FLASHSHAKE) {
			return createFlashShakeView(context, content);
		} else if (EffectType.PINYIN == effect.getmType()) {
			return createPinyinView(context, content);
		} else if (EffectType.BARRAGE == effect.getmType()) {
			return createBarrageView(context, content);
		} else if (effect.getmType() == EffectType.SHY) {
			return createShyView(context, content);
		} else if (effect.getmType() == EffectType.PARALLET) {
			return createParallelView(context, content);
		} else if (effect.getmType() == EffectType.HACKER) {
			return createHackerView(context, content);
		} else if (effect.getmType() == EffectType.FIREWORKS) {
			return createFireworksView(context, content);
		} else if (effect.getmType() == EffectType.SPELL) {
			return createSpellView(context, content);
		} else if (effect.getmType() == EffectType.NORMAL) {
			return createNormalView(context, content);
		} else {
			// Unknown types fall back to the artillery effect
			return createArtilleryView(context, content);
		}
	}

	/**
	 * Every helper below follows the same pattern: construct with the context only, so no XML
	 * attributes or style apply, then set the text on the new view before it is returned.
	 */
	private static EffectViewInterface createSpellView(Context context, String content) {
		SpellView spellView = new SpellView(context);
		spellView.setEffectText(content);
		return spellView;
	}

	private static EffectViewInterface createHackerView(Context context, String content) {
		HackerView hackerView = new HackerView(context);
		hackerView.setEffectText(content);
		return hackerView;
	}

	/**
	 * Also serves the fallback branch of getEffectView.
	 */
	private static EffectViewInterface createArtilleryView(Context context, String content) {
		ArtilleryView artilleryView = new ArtilleryView(context);
		artilleryView.setEffectText(content);
		return artilleryView;
	}

	private static EffectViewInterface createFlashShakeView(Context context,
			String content) {
		FlashShakeView flashShakeView = new FlashShakeView(context);
		flashShakeView.setEffectText(content);
		return flashShakeView;
	}

	private static EffectViewInterface createAirPlaneView(Context context, String content) {
		AirPlaneView airPlaneView = new AirPlaneView(context);
		airPlaneView.setEffectText(content);
		return airPlaneView;
	}

	private static EffectViewInterface createLightningView(Context context, String content) {
		LightningView lightningView = new LightningView(context);
		lightningView.setEffectText(content);
		return lightningView;
	}

	private static EffectViewInterface createNormalView(Context context, String content) {
		NormalView normalView = new NormalView(context);
		normalView.setEffectText(content);
		return normalView;
	}

	private static EffectViewInterface createShyView(Context context, String content) {
		ShyView shyView = new ShyView(context);
		shyView.setEffectText(content);
		return shyView;
	}

	private static EffectViewInterface createKnockWallView(Context context, String content) {
		KnockWallView knockWallView = new KnockWallView(context);
        knockWallView.setEffectText(content);
		return knockWallView;
	}
	
	private static EffectViewInterface createPinyinView(Context context, String content) {
		PinyinView pinyinView = new PinyinView(context);
        pinyinView.setEffectText(content);
		return pinyinView;
	}
	
	private static EffectViewInterface createBarrageView(Context context, String content) {
		BarrageView barrageView = new BarrageView(context);
		barrageView.setEffectText(content);
		return barrageView;
	}
	
	private static EffectViewInterface createParallelView(Context context, String content) {
		ParallelView parallelView = new ParallelView(context);
		parallelView.setEffectText(content);
		return parallelView;
	}

	private static EffectViewInterface createFireworksView(Context context, String content) {
		FireworksView fireworksView = new FireworksView(context);
		fireworksView.setEffectText(content);
		return fireworksView;
	}

}
