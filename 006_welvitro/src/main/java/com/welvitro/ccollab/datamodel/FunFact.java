package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringUtils;

/**
 * A class which represents a FunFact
 * 
 */
public final class FunFact extends EngineObjectBase<FunFact, FunFactData>
{
  public static final FunFact[] EMPTY_ARRAY = new FunFact[0];
  public static final int MAX_CUSTOM_FUN_FACT_LENGTH = 255;

  private static final int NUM_BUILTIN_FACTS = 5;

  public FunFact( Engine engine, FunFactData funFactData )
  {
    super( engine, funFactData );
  }

  public static void setAllFunFactsPlainText( Engine engine, String[] facts )
  {
    List<FunFact> currentFacts = engine.funFactsGet();

    // process the newCustomFunFact string to eliminate empty items and
    // duplicates
    LinkedHashSet<String> strings = new LinkedHashSet<String>( facts.length * 2 ); // preserve
    // order
    for ( String factString : facts )
    {
      // Drops blank entries and duplicates while keeping first-seen order, so ["a", " ", "a", "b"]
      // becomes ["a", "b"].
      if ( isValidFunFact( factString ) && !strings.contains( factString ) )
      {
        strings.add( factString );
      }
    }

    // if the funFacts already exist, set their values from the cleaned array
    int index = 0;
    // Existing rows are reused in order before new ones are created, so ids stay stable where
    // possible.
    for ( String string : strings )
    {
      if ( index < currentFacts.size() )
      {
        currentFacts.get( index ).setPlainTextFact( string ); // set value in
        // database
        index++;
      } else
      // create new fun facts
      {
        engine.funFactCreate( string );
      }
    }

    // If there are any funFacts remaining in db beyond the end of what were new
    // facts, delete them
    while ( index < currentFacts.size() )
    {
      // Rows beyond the new list length are deleted, so an empty input removes every fact.
      currentFacts.get( index++ ).delete(); // delete data object
    }
  }

  public static String[] getFunFactsPlainText( Engine engine )
  {
    List<FunFact> facts = engine.funFactsGet();
    ArrayList<String> factText = new ArrayList<String>( facts.size() );
    for ( FunFact fact : facts )
    {
      factText.add( fact.getPlainTextFact() );
    }
    return factText.toArray( ArrayUtils.EMPTY_STRING_ARRAY );
  }

  static boolean isValidFunFact( String text )
  {
    return ( StringUtils.isNotBlank( text ) );
  }

  public String getPlainTextFact()
  {
    return data.fact;
  }

  public void setPlainTextFact( String fact )
  {
    data.fact = fact;
  }

  @Override
  public String toString()
  {
    return super.toString() + " (" + getPlainTextFact() + ")";
  }

  static public String getFunFact( final Engine engine, int selector )
  {
    int numCustomFacts = engine.funFactsCount();
    boolean builtinFactsEnabled = engine.getSystemGlobals().getFunFactsAutoEnabled();
    final int totalDefects;

    try
    {
      // The defect count is cached as a string and parsed back into an int.
      totalDefects = Integer.parseInt(
          CacheService.FUN_FACT_DATA_CACHE.get( "totalDefects", new Callable<String>()
          {
            @Override
            public String call() throws Exception
            {
              return String.valueOf( engine.defectCount() );
            }
          } ) );

      // There are 2 kinds of fun facts:
      // 1. Custom ones that were configured.
      // 2. Builtin ones that are generated from the data we have.
      // Custom facts come first; the builtin ones follow when they are enabled
      // and at least one defect exists.
      int numTotalFacts = numCustomFacts;
      // Builtin facts are added only when at least one defect exists, which keeps the divisions by
      // totalDefects below from seeing zero.
      if ( builtinFactsEnabled && ( totalDefects > 0 ) )
      {
        numTotalFacts += NUM_BUILTIN_FACTS;
      }

      if ( numTotalFacts == 0 )
        return null; // We have no fun facts

      // A negative selector gives a negative index, which lands in the builtin branch with an
      // index below zero and hits the default case. With 3 custom facts and builtins on, selector
      // 12 gives 12 % 8 = 4, which is builtin fact 1.
      int index = selector % numTotalFacts;
      if ( index < numCustomFacts )
      {
        // Use custom fun fact
        return engine.funFactsGet().get( index ).getPlainTextFact();
      } else
      {
        // Use builtin fun fact
        final int builtinFactIndex = index - numCustomFacts;
        // Each builtin text is cached by its index, so the numbers stay the same until that cache
        // entry is evicted.
        return CacheService.FUN_FACT_DATA_CACHE.get( String.valueOf( builtinFactIndex ), new Callable<String>()
        {

          @Override
          public String call() throws Exception
          {

            switch ( builtinFactIndex )
            {
            case 0:
              return getBuiltinBugsFoundOddsFunFact( engine );
            case 1:
              return getBuiltinDefectDiscoveryRateFunFact( engine, totalDefects );
            case 2:
              return getBuiltinHoursSavedFunFact( engine, totalDefects );
            case 3:
              return getBuiltinLatestDefectFunFact( engine, totalDefects );
            case 4:
              return getBuiltinNumReviewsFunFact( engine );
            default:
              throw new RuntimeException( "Unexpected builtin fun fact index: " + builtinFactIndex );
            }
          }
        } );
      }
    } catch ( ExecutionException e )
    {
      throw new RuntimeException( "Can't get/put data to fun fact cache: " + e );
    }
  }

  private static String getBuiltinLatestDefectFunFact( final Engine engine, final int totalDefects )
  {
    ICollaboratorStoredProcedures storedProcs = engine.getImplData().getStoredProcedures();
    // Takes the highest defect id as the latest defect.
    Defect d = engine.loadEngineObjectById( Defect.class, storedProcs.queryMaxId( "defect" ).intValue() );
    String funFactTemplate = "{0} found the {1} {2} {3} ago.  Nice work!";
    return MessageFormat.format( funFactTemplate,
        d.getCreator().getDisplayName(),
        Strings.getOrdinalText( totalDefects, true ),
        engine.getSystemGlobals().getDefectLabelSingular(),
        SmartBearUtils.getRoundedDurationString( System.currentTimeMillis() - d.getCreationDate().getTime(), false ) );
  }

  private static String getBuiltinNumReviewsFunFact( final Engine engine )
  {
    // Count reviews in progress
    int numReviewsInProgress = 0;
    for ( Phase phase : Phase.values() )
    {
      if ( phase.inProgress() )
      {
        numReviewsInProgress += engine.reviewCountInPhase( phase );
      }
    }
    int numReviewsCompleted = engine.reviewCountInPhase( Phase.COMPLETED );
    // We have at least 1 defect, thus display the number-of-reviews-based message.
    String funFactTemplate = "We''ve completed {0,number,integer} reviews." //
        + "\n\nRight now {1,choice,0#there are no|1#there is one|1<there are {1,number,integer}} more in progress.";
    return MessageFormat.format( funFactTemplate, numReviewsCompleted, numReviewsInProgress );
  }

  private static String getBuiltinHoursSavedFunFact( final Engine engine, final int totalDefects )
  {
    // We have at least 1 defect, thus display the hours-saved message.
    long reviewActivityHours = ( engine.activityTotalDuration( null, null, 'R' ) * 1000L )
        / 3600000L;
    String funFactTemplate = "Together we''ve saved {0,number,integer} hours of debugging "
        + "time through code reviews.\n\nWe''ve spent {1,number,integer} hours doing those reviews.";
    // Assume 7 hours saved per defect found
    return MessageFormat.format( funFactTemplate, 7 * totalDefects, reviewActivityHours );
  }

  private static String getBuiltinBugsFoundOddsFunFact( final Engine engine )
  {
    int numReviewsWithDefects = engine.reviewCountWithDefects();
    int numReviewsCompleted = engine.reviewCountInPhase( Phase.COMPLETED );

    int numReviews = numReviewsCompleted;
    // The larger count is used as the denominator so the ratio never goes above 1, and it is
    // clamped to at least 1 to avoid dividing by zero.
    if ( numReviewsWithDefects > numReviews )
      numReviews = numReviewsWithDefects;
    if ( numReviews < 1 )
      numReviews = 1;

    // We have at least 1 defect, thus display the bugs-found-odds message.
    String funFactTemplate1 = "Our reviews uncover new bugs {0,number,percent} of the time";
    double percentFound = ( ( double ) numReviewsWithDefects ) / numReviews;
    return MessageFormat.format( funFactTemplate1, percentFound );
  }

  private static String getBuiltinDefectDiscoveryRateFunFact( final Engine engine, final int totalDefects )
  {
    double reviewActivityMinutes = ( engine.activityTotalDuration( null, null, 'R' )
        .doubleValue() * 1000.0 ) / 60000.0;

    // We have at least 1 defect, thus display the defect-discovery-rate message.
    int minutes = ( ( int ) reviewActivityMinutes ) / totalDefects; // minutes
    // per
    // defect

    StringBuilder funFact = new StringBuilder();
    funFact.append( "We find a " );
    funFact.append( engine.getSystemGlobals().getDefectLabelSingular() );
    funFact.append( " every " );
    if ( minutes <= 1 )
    {
      funFact.append( "minute" );
    } else
    {
      NumberFormat npf = NumberFormat.getIntegerInstance();
      funFact.append( npf.format( minutes ) );
      funFact.append( " minutes" );
    }
    funFact.append( " during code review." );

    return funFact.toString();
  }
}
