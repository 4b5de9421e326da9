package BrataZa;

import java.util.ArrayList;
import java.util.List;

import system.ObjectRefWrapper;

/**
 * The line diff engine. svn_diff_file compares two text files line by line (a longest common
 * subsequence over the lines svn_diff_fns_t reads, end-of-line characters ignored) and returns a
 * chain of svn_diff_t hunks with zero-based line starts and lengths: type 0 for lines both files
 * share, type 1 for lines that differ. svn_diff_output hands each hunk of a chain to the output
 * functions by its type (0 common, 1 modified, 2 latest, 3 common change, 4 conflict).
 */
public class libsgdcore_lite extends system.Object {
    public static final int Common = 0;
    public static final int DiffModified = 1;
    public static final int DiffLatest = 2;
    public static final int DiffCommon = 3;
    public static final int Conflict = 4;

    /**
     * Sets diff to the head of the chain, or to null when both files have no lines.
     */
    public static void svn_diff_file(ObjectRefWrapper diff, String original, String modified, boolean ignoreWhitespace) {
        file_baton_t baton = new file_baton_t();
        baton.path[0] = original;
        baton.path[1] = modified;
        svn_diff_fns_t fns = new svn_diff_fns_t(baton);
        List<file_token_t> left = ReadTokens(fns, 0);
        List<file_token_t> right = ReadTokens(fns, 1);
        int n = left.size();
        int m = right.size();
        // Lines both files start and end with are matched directly; the table covers the rest.
        int prefix = 0;
        while (prefix < n && prefix < m && Same(fns, left.get(prefix), right.get(prefix), ignoreWhitespace)) {
            prefix++;
        }
        int suffix = 0;
        // Bounded by what the prefix left, so prefix and suffix never overlap.
        while (suffix < n - prefix && suffix < m - prefix && Same(fns, left.get(n - 1 - suffix), right.get(m - 1 - suffix), ignoreWhitespace)) {
            suffix++;
        }
        int rows = n - prefix - suffix;
        int cols = m - prefix - suffix;
        // lcs[i][j] is the LCS length of the middle lines from i and j onward; the last row and
        // column stay 0. Memory is rows × cols ints, so 10,000 differing lines on each side take
        // 100 million.
        int[][] lcs = new int[rows + 1][cols + 1];
        for (int i = rows - 1; i >= 0; i--) {
            for (int j = cols - 1; j >= 0; j--) {
                lcs[i][j] = Same(fns, left.get(prefix + i), right.get(prefix + j), ignoreWhitespace) ? lcs[i + 1][j + 1] + 1
                        : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        Chain chain = new Chain();
        // A zero prefix adds nothing, because Chain skips empty hunks.
        chain.Add(Common, 0, 0, prefix, prefix);
        int i = 0;
        int j = 0;
        while (i < rows || j < cols) {
            // A matching pair is taken first. Otherwise the larger remaining LCS decides, and on a
            // tie the left line is dropped first.
            if (i < rows && j < cols && Same(fns, left.get(prefix + i), right.get(prefix + j), ignoreWhitespace)) {
                chain.Add(Common, prefix + i, prefix + j, 1, 1);
                i++;
                j++;
            } else if (j >= cols || (i < rows && lcs[i + 1][j] >= lcs[i][j + 1])) {
                // A left-only line: length 1 on the left, 0 on the right.
                chain.Add(DiffModified, prefix + i, prefix + j, 1, 0);
                i++;
            } else {
                // A right-only line: length 0 on the left, 1 on the right.
                chain.Add(DiffModified, prefix + i, prefix + j, 0, 1);
                j++;
            }
        }
        // The suffix starts where the middle ends; Chain merges it into a common hunk just before
        // it.
        chain.Add(Common, n - suffix, m - suffix, suffix, suffix);
        // Tokens are discarded only after the last comparison.
        fns.file_token_discard_all();
        diff.setValue(chain.head);
    }

    public static void svn_diff_output(svn_diff_t diff, output_fns_t fns) {
        for (svn_diff_t d = diff; d != null; d = d.next) {
            int[] s = d.m_start;
            int[] l = d.m_length;
            switch ((int) d.type) {
                case Common:
                    fns.output_common(s[0], l[0], s[1], l[1], s[2], l[2]);
                    break;
                case DiffModified:
                    fns.output_diff_modified(s[0], l[0], s[1], l[1], s[2], l[2]);
                    break;
                case DiffLatest:
                    fns.output_diff_latest(s[0], l[0], s[1], l[1], s[2], l[2]);
                    break;
                case DiffCommon:
                    fns.output_diff_common(s[0], l[0], s[1], l[1], s[2], l[2]);
                    break;
                case Conflict:
                    fns.output_conflict(s[0], l[0], s[1], l[1], s[2], l[2], d.resolved_diff);
                    break;
                default:
                    // Hunks before the unknown one have already been output.
                    throw new system.ArgumentException("Unknown diff hunk type " + d.type);
            }
        }
    }

    private static List<file_token_t> ReadTokens(svn_diff_fns_t fns, int datasource) {
        fns.datasource_open(datasource);
        List<file_token_t> tokens = new ArrayList<file_token_t>();
        ObjectRefWrapper token = new ObjectRefWrapper((Object) null);
        // A null token marks the end of the data source.
        for (fns.datasource_get_next_token(token, datasource); token.getValue() != null; fns.datasource_get_next_token(token, datasource)) {
            tokens.add((file_token_t) token.getValue());
        }
        return tokens;
    }

    private static boolean Same(svn_diff_fns_t fns, file_token_t a, file_token_t b, boolean ignoreWhitespace) {
        if (ignoreWhitespace) {
            // All whitespace is removed, so lines that differ only in spacing or indentation
            // match.
            return a.line.replaceAll("\\s+", "").equals(b.line.replaceAll("\\s+", ""));
        }
        return fns.token_compare(a, b) == 0;
    }

    /** Builds the hunk chain, joining a hunk to the one before when both are of the same type. */
    private static final class Chain {
        svn_diff_t head;
        svn_diff_t tail;

        void Add(int type, int leftStart, int rightStart, int leftLength, int rightLength) {
            if (leftLength == 0 && rightLength == 0) {
                return;
            }
            // Merging keeps the earlier starts and only grows the lengths. This is correct because
            // hunks arrive in file order and are contiguous.
            if (tail != null && tail.type == type) {
                tail.m_length[0] += leftLength;
                tail.m_length[1] += rightLength;
                return;
            }
            svn_diff_t d = new svn_diff_t();
            d.type = type;
            d.m_start[0] = leftStart;
            d.m_start[1] = rightStart;
            d.m_length[0] = leftLength;
            d.m_length[1] = rightLength;
            if (tail == null) {
                head = d;
            } else {
                tail.next = d;
            }
            tail = d;
        }
    }
}
