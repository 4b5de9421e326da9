package com.welvitro.highlighting;

import java.util.List;

/**
 * The patterns stored on a schema itself, without those it inherits and regardless of its
 * override flags.
 */
public interface IBaseLexicalInfoInternal {

    /**
     * Unlike the IBaseLexicalInfo getters, these lists leave out everything inherited from a
     * parent schema.
     */
    List<ILexemePattern> getOwnCommentPatterns();

    List<ILexemePattern> getOwnConstantPatterns();

    List<ILexemePattern> getOwnFunctionalPatterns();

    List<ILexemePattern> getOwnInnerPatterns();

    List<ILexemePattern> getOwnKeywordPatterns();

    List<ILexemePattern> getOwnStringPatterns();
}
