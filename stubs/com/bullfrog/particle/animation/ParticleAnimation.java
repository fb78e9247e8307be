package com.bullfrog.particle.animation;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the bullfrog particle library (not served): how particles move, given as the
 * animator that drives them and their settings.
 */
public class ParticleAnimation {
    private final Function0<ValueAnimator> animator;
    private final Function0<?> settings;

    private ParticleAnimation(Function0<ValueAnimator> animator, Function0<?> settings) {
        this.animator = animator;
        this.settings = settings;
    }

    /** A new animator for one run of the particles. */
    public ValueAnimator createAnimator() {
        return animator.invoke();
    }

    public Object getSettings() {
        return settings.invoke();
    }

    /** The factory of the library's animations, under its (obfuscated) name. */
    public static final class 点詏跺 {
        /** An explosion of the particles from their anchor, driven by the given animator. */
        public static ParticleAnimation 眫饔戾梱祪脋爐璩忻屮騯粬(Function0<ValueAnimator> animator, Function0<?> settings) {
            return new ParticleAnimation(animator, settings);
        }
    }
}
