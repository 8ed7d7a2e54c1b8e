/*
 * Receives the sprite on which a touch ended inside its bounds.
 */
package com.solsabex.framework.animation.view;

public interface ClickListener {
    void onClick(Sprite sprite);
}
