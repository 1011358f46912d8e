package com.syrivel.smartaction.command.voting;

import com.syrivel.domain.entity.userdata.TargetType;

/**
 * A voting strategy is the kind of entity the vote is stored for.
 */
public class VotingStrategyFactory {

    public TargetType newProductVoting() {
        return TargetType.PRODUCT;
    }

    public TargetType newExhibitorVoting() {
        return TargetType.EXHIBITOR;
    }
}
