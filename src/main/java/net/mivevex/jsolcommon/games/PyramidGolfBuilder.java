/*
 * After the standard talon is built, moves its top card onto the waste so that play opens with a
 * card to build on.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

public class PyramidGolfBuilder extends JSolBuilder {
	public PyramidGolfBuilder() {
		super();
	}
	
	protected void buildTalon() {
		super.buildTalon();
		Card c = JSolObjects.talon.extractTopCard();
		JSolObjects.waste.forceCard(c);
	}
	
}
