package FenvaNex;

public class ChangeSetItemColl extends system.Collections.ArrayList {
}
