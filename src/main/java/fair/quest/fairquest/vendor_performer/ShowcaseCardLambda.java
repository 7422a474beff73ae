package fair.quest.fairquest.vendor_performer;

import functions.ArenaPlayerListScopeContent;

import ui.CardScope;

/**
 * Casts the argument to CardScope and returns whatever the card callback returns.
 */
public final class ShowcaseCardLambda implements ArenaPlayerListScopeContent {
    @Override
    public final Object invoke(Object obj) {
        CardScope cardScope = (CardScope) obj;
        return ShowcaseCardKt$ShowcaseCard$1.ignore(cardScope);
    }
}
