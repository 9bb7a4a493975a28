/*
 * Consumes one cursor row at a time. Columns 1 to 3 are written to slot 0 of the id, title and
 * subtitle arrays, so each row overwrites the values of the previous row. The cursor is then
 * handed to the row reader along with the mapper and cache.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;

public final class CursorRowConsumer implements ObjectConsumer {
  public final RowReader dao;
  public final int[] ids;
  public final String[] titles;
  public final String[] subtitles;
  public final ResultMapper resultMapper;
  public final HashMap cache;

  public CursorRowConsumer(
      RowReader dao,
      int[] ids,
      String[] titles,
      String[] subtitles,
      ResultMapper resultMapper,
      HashMap cache) {
    this.dao = dao;
    this.ids = ids;
    this.titles = titles;
    this.subtitles = subtitles;
    this.resultMapper = resultMapper;
    this.cache = cache;
  }

  @Override
  public final void accept(Object obj) {
    // Column 0 is not read, and the getters use fixed positions, so the query's column order must
    // match them.
    final Cursor c = (Cursor) obj;
    final int id = c.getInt(1);
    ids[0] = id;
    final String title = c.getString(2);
    titles[0] = title;
    final String subtitle = c.getString(3);
    subtitles[0] = subtitle;
    dao.readRow(resultMapper, cache, c);
  }
}
