/*
 * Runs a console host for the ISR windows. The constructor reads a metadata resource line by line
 * and builds windows, fields with their option lists, tabs, per-field validators, computations,
 * and the read and write validators. It then loads the device's values with read(). After that,
 * run() takes one command per input line, hands it to read, set, show or the write validator, and
 * prints the outcome to standard output. The maps and validators the constructor fills are the
 * state every later call uses, so construction must finish before run, set or show are called.
 */
package css.metadata.isr.example;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.popup.ErrorPopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.ui.PnmWindow;

/**
 * Plays the configuration tool's part for the ISR device, and no more: builds the windows of the
 * ISR metadata, hangs the validation classes on their fields, opens the device with a read, then
 * takes commands, one a line:
 * read | set WINDOW FIELD VALUE | write | save | save as | show
 */
public class IsrExample
{
    /**
     * Loaded from the classpath, not the file system. Each line's first word picks what the line
     * declares, and a line with any other first word, a blank line included, is skipped.
     */
    private static final String METADATA = "/css/metadata/isr/isr_metadata.txt";

    // the host's own computation of a field that follows another
    private static final ComputationIfc FOLLOW =
        (fieldValueList, window) -> new Object[] {Boolean.TRUE, fieldValueList.get(1)};

    /**
     * Insertion-ordered, so read() and show() visit windows in the order their window lines appear
     * in the metadata.
     */
    private final Map<String, XWindow> m_windows = new LinkedHashMap<>();
    /**
     * Keyed by field name alone. A later field line reusing a name from another window replaces
     * the earlier entry, and any validate, compute or follow lines after it reach the later field.
     */
    private final Map<String, XField> m_fields = new HashMap<>();
    /**
     * Keyed by the field object. Each validate line appends, so a field's validators run in
     * metadata order.
     */
    private final Map<XField, List<FieldValidatorIfc>> m_validators = new HashMap<>();
    /**
     * Tab names in metadata order; show() reports each one's state.
     */
    private final List<String> m_tabs = new ArrayList<>();
    /**
     * Each is set by the metadata's read or write line, and a repeated line replaces the earlier
     * object.
     */
    private ObjectValidatorIfc m_readValidator;
    private ObjectValidatorIfc m_writeValidator;

    public IsrExample() throws Exception
    {
        // Stays null until the first window line, so a field line before any window line is built
        // with a null window. Each later field belongs to the most recent window.
        XWindow window = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                 IsrExample.class.getResourceAsStream(METADATA), StandardCharsets.UTF_8)))
        {
            for (String line; (line = in.readLine()) != null; )
            {
                // Trimming first stops leading spaces from giving an empty first word. A blank
                // line still splits to one empty word and falls to the default case.
                String[] words = line.trim().split("\\s+");
                switch (words[0])
                {
                    case "window":
                        window = new XWindow(words[1]);
                        m_windows.put(words[1], window);
                        break;
                    case "tab":
                        // The created object is not kept; show() looks the tab up by name through
                        // PnmWindow.getWindowByTabName.
                        new PnmWindow(words[1]);
                        m_tabs.add(words[1]);
                        break;
                    case "field":
                        // Each word from the fourth on has the form KEY=A,B,... For example,
                        // 3=10,11,12 maps key 3 to [10, 11, 12]. The TreeMap orders the lists by
                        // integer key, and a repeated key keeps the last list.
                        SortedMap<Integer, List<String>> optionLists = new TreeMap<>();
                        for (int i = 3; i < words.length; i++)
                        {
                            String[] list = words[i].split("=");
                            optionLists.put(Integer.valueOf(list[0]), List.of(list[1].split(",")));
                        }
                        // The third word is passed through as given. The field joins the window
                        // from the most recent window line.
                        m_fields.put(words[1], new XField(window, words[1], words[2], optionLists));
                        break;
                    case "validate":
                        // The field is found by name in m_fields, so its field line must come
                        // earlier. The created object must be a FieldValidatorIfc, or the cast
                        // throws ClassCastException.
                        m_validators.computeIfAbsent(m_fields.get(words[1]), f -> new ArrayList<>())
                                    .add((FieldValidatorIfc) create(words[2]));
                        break;
                    case "compute":
                        // The words from the fourth on name the fields handed to the computation,
                        // looked up through fields().
                        m_fields.get(words[1]).addComputation((ComputationIfc) create(words[2]),
                                                              fields(words, 3));
                        break;
                    case "follow":
                        // FOLLOW answers TRUE with element 1 of the value list it receives. The
                        // fields named after the target are its inputs.
                        m_fields.get(words[1]).addComputation(FOLLOW, fields(words, 2));
                        break;
                    case "read":
                        m_readValidator = (ObjectValidatorIfc) create(words[1]);
                        break;
                    case "write":
                        m_writeValidator = (ObjectValidatorIfc) create(words[1]);
                        break;
                    default:
                        break;
                }
            }
        }
        // The host opens with device values already in every window, so anything read() prints
        // appears before the first command.
        read();
    }

    public static void main(String[] args) throws Exception
    {
        // Commands come from standard input until end of stream.
        new IsrExample().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Carries out the commands, one a line, until the input ends. */
    public void run(BufferedReader in) throws IOException
    {
        for (String line; (line = in.readLine()) != null; )
        {
            String command = line.trim();
            // The limit of 4 keeps spaces inside VALUE: "set w f a b" gives the value "a b".
            String[] words = command.split("\\s+", 4);
            // Commands are compared on the whole trimmed line, so "save as" needs exactly one
            // space between its words. Anything else prints the usage line.
            if (command.equals("read"))
            {
                read();
            }
            else if (words[0].equals("set") && words.length == 4)
            {
                set(words[1], words[2], words[3]);
            }
            else if (command.equals("write") || command.equals("save") || command.equals("save as"))
            {
                // All three write commands go to the same write validator, which gets the command
                // text as its only argument. True prints accepted and false prints refused.
                System.out.println(m_writeValidator.validate(new Object[] {command})
                                   ? "accepted" : "refused");
            }
            else if (command.equals("show"))
            {
                show();
            }
            else if (!command.isEmpty())
            {
                // Reached by any non-empty line no branch above matched, including a set with
                // fewer than three arguments.
                System.out.println("commands: read | set WINDOW FIELD VALUE | write | save | " +
                                   "save as | show");
            }
        }
    }

    /** Loads every field from the device, each window populating meanwhile, then validates. */
    public void read() throws IOException
    {
        for (XWindow window : m_windows.values())
        {
            window.set_populating_window(1);
            List<XField> fields = Collections.list(window.getFieldsInWindow());
            // The device is asked for every field of this window in one call, by name, at the
            // connection's address.
            String[] values = SnmpEngineUtilities.getDeviceFieldValues(
                ConnectionService.getIPAddress(),
                fields.stream().map(XField::get_field_name).toArray(String[]::new));
            // Values are matched to fields by position, so the answer must follow the order of the
            // names asked. Each value becomes both the current and the saved value.
            for (int i = 0; i < values.length; i++)
            {
                fields.get(i).set_current_value(values[i]);
                fields.get(i).set_saved_value(values[i]);
            }
            window.set_populating_window(0);
        }
        // Runs only after every window is loaded, so the read validator sees the whole set of
        // device values.
        m_readValidator.validate(new Object[] {"read"});
    }

    /** A user's value: the field's validators first, then the value as a user change. */
    public void set(String windowName, String fieldName, String value)
    {
        // The field is looked up by window and field name, not through m_fields, so fields sharing
        // a name in different windows are told apart here.
        XField field = CSSUtilities.getField(windowName, fieldName);
        if (field == null)
        {
            System.out.println("no field " + fieldName + " in window " + windowName);
            return;
        }
        // Validators run in the order they were added. A field with none goes straight to
        // Set_Value.
        for (FieldValidatorIfc validator : m_validators.getOrDefault(field, List.of()))
        {
            Object[] result = validator.validate(m_windows.get(windowName), field, value);
            // Only an explicit Boolean.FALSE in slot 0 stops the change. When it does, the slot 1
            // message is shown, later validators are skipped and the value is not set.
            if (Boolean.FALSE.equals(result[0]))
            {
                new ErrorPopup().display((String) result[1]);
                return;
            }
        }
        field.Set_Value(new Object[] {value, Boolean.FALSE});
    }

    /** Every field's value, options and states, and the tabs. */
    public void show()
    {
        for (XWindow window : m_windows.values())
        {
            System.out.println(window.get_window_name());
            List<XField> fields = Collections.list(window.getFieldsInWindow());
            for (XField field : fields)
            {
                // Options print only when the list is non-empty. State 1 reads enabled and any
                // other state disabled; editability comes from PnmField by field id.
                System.out.println("  " + field.get_field_name() + " = " +
                    field.get_current_value() +
                    (field.get_options().isEmpty() ? "" : "  " + field.get_options()) +
                    (field.get_field_state() == 1 ? "  enabled" : "  disabled") +
                    (PnmField.isEditable(field.get_field_id()) ? " editable" : " locked"));
            }
        }
        for (String tab : m_tabs)
        {
            // Each tab's state is asked of the window that holds that tab.
            System.out.println("tab " + tab + (((PnmWindow) PnmWindow.getWindowByTabName(tab))
                                               .isEnabledTab(tab) ? " enabled" : " disabled"));
        }
    }

    /**
     * Looks up names[from] to the end in m_fields. An unknown name leaves a null slot, and from
     * equal to names.length gives an empty array.
     */
    private XField[] fields(String[] names, int from)
    {
        XField[] fields = new XField[names.length - from];
        for (int i = from; i < names.length; i++)
        {
            fields[i - from] = m_fields.get(names[i]);
        }
        return fields;
    }

    /**
     * Builds the object through its declared no-argument constructor. A missing class or
     * constructor throws, and the exception leaves the IsrExample constructor.
     */
    private static Object create(String className) throws Exception
    {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
